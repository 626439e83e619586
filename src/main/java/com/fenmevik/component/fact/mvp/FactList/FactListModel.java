/*
 * Fetches one page of the fact list through the Retrofit FactService obtained from the repository
 * manager.
 */
package com.fenmevik.component.fact.mvp.FactList;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.app.FactService;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class FactListModel extends BaseModel implements FactListContract.Model {
    @Inject
    public FactListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<Tip>>> tipList(int page) {
        // The page size is fixed at ten, and only the page number comes from the caller.
        return mRepositoryManager.obtainRetrofitService(FactService.class).tipList(page, 10);
    }
}
