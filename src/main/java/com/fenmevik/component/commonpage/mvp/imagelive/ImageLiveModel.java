/*
 * Fetches a live room's details, entries included, through the Retrofit service from the
 * repository manager. It keeps no state and leaves threading and error handling to the presenter,
 * which subscribes to the returned call.
 */
package com.fenmevik.component.commonpage.mvp.imagelive;

import com.fenmevik.component.commonpage.mvp.liveroom.entity.LiveRoomDetailEntity;
import com.fenmevik.component.commonpage.request.MediaService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

public class ImageLiveModel extends BaseModel implements ImageLiveContract.Model {
    @Inject
    public ImageLiveModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<LiveRoomDetailEntity>> getLiveRoom(String id) {
        return mRepositoryManager.obtainRetrofitService(MediaService.class).getLiveRoom(id);
    }
}
