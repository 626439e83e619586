/*
 * Fetches one page of a column's short videos over the network for the presenter. It keeps no
 * state and delegates the call to the Retrofit service that the repository manager hands out.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import com.fenmevik.component.commonpage.request.MediaService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class DouShortVideoModel extends BaseModel implements DouShortVideoContract.Model {
    @Inject
    public DouShortVideoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<DouShortVideoBean>>> getShortVideoList(String id, String type, int page) {
        // Returns the Retrofit call without subscribing; the request only goes out once the
        // presenter subscribes, and the presenter sets the threading.
        return mRepositoryManager.obtainRetrofitService(MediaService.class).getShortVideoList(id, type, page);
    }
}
