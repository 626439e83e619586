/*
 * Dagger component that injects both the full and the simple news list fragments from one module.
 * Its builder needs the list view and the app component before build. Fragment-scoped objects are
 * created once per built component, so each fragment it serves gets its own.
 */
package com.fenmevik.component.newstwo.mvp.list.di;

import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.list.NewsListFragment;
import com.fenmevik.component.newstwo.mvp.list.SimpleNewsListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = NewsListFragmentModule.class, dependencies = AppComponent.class)
public interface NewsListFragmentComponent {
    void inject(NewsListFragment fragment);

    void inject(SimpleNewsListFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        NewsListFragmentComponent.Builder view(NewsListContract.View view);

        NewsListFragmentComponent.Builder appComponent(AppComponent appComponent);

        NewsListFragmentComponent build();
    }
}
