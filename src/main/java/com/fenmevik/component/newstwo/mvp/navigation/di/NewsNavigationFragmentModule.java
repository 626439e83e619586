/*
 * Binds the navigation model to NewsFragmentModel and provides the two channel lists and the
 * adapter. The adapter is built from the view's fragment manager and the scoped tab list, which is
 * the same instance the presenter clears and refills.
 */
package com.fenmevik.component.newstwo.mvp.navigation.di;

import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationAdapter;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.newstwo.mvp.request.NewsFragmentModel;
import com.jess.arms.di.scope.FragmentScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * One tab list and one addable list per fragment, shared by the fragment, the presenter and the
 * adapter.
 */
@Module
public abstract class NewsNavigationFragmentModule {

    @Binds
    abstract NewsNavigationContract.Model bindModel(NewsFragmentModel model);

    @FragmentScope
    @Provides
    static List<MenuEntity.SubBean> provideSelectData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static List<MenuEntity.OtherBean> provideUnSelectData() {
        return new ArrayList<>();
    }

    @FragmentScope
    @Provides
    static NewsNavigationAdapter provideAdapter(NewsNavigationContract.View view, List<MenuEntity.SubBean> data) {
        return new NewsNavigationAdapter(view.getViewFragmentManager(), data);
    }
}
