/*
 * Fetches one page of facts from the FactService userTips call through the repository manager.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.app.FactService;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

@ActivityScope
public class MyFactListModel extends BaseModel implements MyFactListContract.Model {
    @Inject
    public MyFactListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<Tip>>> getUserTips(int page) {
        // The page size is fixed at ten, and only the page number comes from the caller.
        return mRepositoryManager.obtainRetrofitService(FactService.class).userTips(page, 10);
    }
}
