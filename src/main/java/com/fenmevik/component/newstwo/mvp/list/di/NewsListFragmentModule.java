/*
 * Supplies the news list's model binding, two row lists, the adapter and a layout manager; the
 * lists, the adapter and the manager are fragment-scoped, so one component shares one instance of
 * each. The two lists have the same type and are told apart only by their names. The adapter is
 * handed the NewData list instance itself, so changes to that list are what it displays.
 */
package com.fenmevik.component.newstwo.mvp.list.di;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;
import com.fenmevik.component.newstwo.mvp.list.NewsAdapter;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.request.NewsFragmentModel;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class NewsListFragmentModule {

    @Binds
    abstract NewsListContract.Model bindNewsListModel(NewsFragmentModel model);

    @FragmentScope
    @Provides
    @Named("NewData")
    static List<ViewTypeItem> provideNewData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    @Named("OldData")
    static List<ViewTypeItem> provideOldData() {
        return new ArrayList<>();
    }

    /** The adapter shows the presenter's NewData list itself. */
    @FragmentScope
    @Provides
    static NewsAdapter provideNewsAdapter(@Named("NewData") List<ViewTypeItem> data) {
        return new NewsAdapter(data);
    }

    @FragmentScope
    @Provides
    static LinearLayoutManager provideLayoutManager(NewsListContract.View view) {
        // The bound view must be a support Fragment, or this cast throws; the manager takes the
        // fragment's activity as its context.
        return new LinearLayoutManager(((Fragment) view).getActivity());
    }
}
