/*
 * Supplies the fact list screen's model, layout manager, list and adapter. Because the list and
 * adapter are activity-scoped, a single component instance creates one ArrayList and gives it both
 * to TipAdapter and to any class in this component that injects List<Tip>. Filling that list
 * therefore changes what the adapter shows.
 */
package com.fenmevik.component.fact.mvp.MyFactList.di;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.fact.mvp.FactList.TipAdapter;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListContract;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListModel;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class MyFactListModule {
    /**
     * Any request for MyFactListContract.Model receives the injected MyFactListModel.
     */
    @Binds
    abstract MyFactListContract.Model bindModel(MyFactListModel model);

    @ActivityScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(MyFactListContract.View view) {
        // LinearLayoutManager built this way lays rows out vertically; it needs the view's
        // activity as its context.
        return new LinearLayoutManager(view.getActivity());
    }

    @ActivityScope
    @Provides
    static List<Tip> provideList() {
        return new ArrayList<>();
    }

    /**
     * The list parameter is the scoped instance from provideList, so the adapter reads the very
     * list other injected classes write to.
     */
    @ActivityScope
    @Provides
    static BaseRecyclerAdapter provideAdapter(List<Tip> list) {
        return new TipAdapter(list);
    }
}
