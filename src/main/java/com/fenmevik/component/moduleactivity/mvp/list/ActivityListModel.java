/*
 * Supplies the fragment-scoped model for the activity list. Each call to list gets the
 * ActivityService Retrofit interface from the repository manager and asks it for one page of
 * activities.
 */
package com.fenmevik.component.moduleactivity.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.app.ActivityService;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

@FragmentScope
public class ActivityListModel extends BaseModel implements ActivityListContract.Model {
    @Inject
    public ActivityListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<List<ActivityEntity>>> list(int page) {
        // The page size is fixed at 10 on every request, so callers choose only the page number.
        return mRepositoryManager.obtainRetrofitService(ActivityService.class).list(page, 10);
    }
}
