/*
 * Fetches one activity for the detail presenter through ActivityService.detail, obtaining the
 * Retrofit service from the injected repository manager on each call. It only builds the request;
 * subscribing and threading are left to ActivityDetailPresenter.
 */
package com.fenmevik.component.moduleactivity.mvp.detail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.app.ActivityService;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class ActivityDetailModel extends BaseModel implements ActivityDetailContract.Model {
    @Inject
    public ActivityDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<ActivityEntity>> detail(String id) {
        return mRepositoryManager.obtainRetrofitService(ActivityService.class).detail(id);
    }
}
