/*
 * Activity-scoped model that turns a detail request into a Retrofit call. It gets FactService from
 * the injected repository manager and returns its Observable unchanged, so subscribing and
 * choosing threads are left to the caller.
 */
package com.fenmevik.component.fact.mvp.FactDetail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.app.FactService;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class FactDetailModel extends BaseModel implements FactDetailContract.Model {
    @Inject
    public FactDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<Tip>> detail(int id) {
        return mRepositoryManager.obtainRetrofitService(FactService.class).detail(id);
    }
}
