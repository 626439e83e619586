/*
 * Turns favourite add and remove into CommonPageService requests, obtaining the service from the
 * repository manager on each call. The Observables are returned untouched, leaving threading,
 * subscription and result checks to CollectPresenter.
 */
package com.fenmevik.component.commonpage.mvp.collection;

import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

public class CollectModel extends BaseModel implements CollectContract.Model {
    @Inject
    public CollectModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity> favorite(int id) {
        // The id goes to the service as given; AlbumActivity parses it from its route string.
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).favorite(id);
    }

    @Override
    public Observable<BaseEntity> deleteFavorite(int id) {
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).deleteFavorite(id);
    }
}
