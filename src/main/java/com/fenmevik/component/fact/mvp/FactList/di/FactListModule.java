/*
 * Supplies the list screen's dependencies: the model binding, a vertical linear layout manager
 * built on the Application, and a list together with the adapter drawn over it.
 */
package com.fenmevik.component.fact.mvp.FactList.di;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.fact.mvp.FactList.FactListContract;
import com.fenmevik.component.fact.mvp.FactList.FactListModel;
import com.fenmevik.component.fact.mvp.FactList.TipAdapter;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class FactListModule {
    @Binds
    abstract FactListContract.Model bindModel(FactListModel model);

    @FragmentScope
    @Provides
    static RecyclerView.LayoutManager provideLayoutManager(Application application) {
        return new LinearLayoutManager(application);
    }

    /**
     * Both the list and the adapter are fragment-scoped, so within one component the injected list
     * is the same instance the adapter is built over.
     */
    @FragmentScope
    @Provides
    static List<Tip> provideList() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static BaseRecyclerAdapter provideAdapter(List<Tip> list) {
        return new TipAdapter(list);
    }
}
