/*
 * Supplies, per fragment scope, one item list that a one-per-row adapter and a two-per-row adapter
 * share, plus a layout manager for each. The @Named qualifiers OneAdapter, TwoAdapter, OneManager
 * and TwoManager tell the same-typed bindings apart at injection points, as in
 * SubjectOnePresenter.
 */
package com.fenmevik.component.newstwo.mvp.subject.di;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;

import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.fenmevik.component.newstwo.mvp.subject.SubjectOneAdapter;
import com.fenmevik.component.newstwo.mvp.subject.SubjectTwoAdapter;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Both adapters show the presenter's list.
 */
@Module
public abstract class SubjectModule {

    @FragmentScope
    @Provides
    static List<ItemsBean> provideData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    @Named("OneAdapter")
    static SubjectOneAdapter provideOneAdapter(List<ItemsBean> data) {
        // Both adapters take the same scoped list instance, so a page added once shows in either
        // layout.
        return new SubjectOneAdapter(data);
    }

    @FragmentScope
    @Provides
    @Named("TwoAdapter")
    static SubjectTwoAdapter provideTwoAdapter(List<ItemsBean> data) {
        return new SubjectTwoAdapter(data);
    }

    @FragmentScope
    @Provides
    @Named("OneManager")
    static LinearLayoutManager provideOneManager(NewsListContract.View view) {
        // Casts the bound view to a support Fragment to reach its activity, so the View given to
        // SubjectComponent must be a Fragment or this throws ClassCastException.
        return new LinearLayoutManager(((Fragment) view).getActivity());
    }

    @FragmentScope
    @Provides
    @Named("TwoManager")
    static GridLayoutManager provideTwoManager(NewsListContract.View view) {
        // Span count 2 puts two cards in each row. Being scoped, this manager is one instance per
        // fragment and can be attached to only one RecyclerView.
        return new GridLayoutManager(((Fragment) view).getActivity(), 2);
    }
}
