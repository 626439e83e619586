/*
 * Dagger component that injects both the news and the video navigation fragments from one module.
 * The builder needs the navigation view and the app component before build. Each built component
 * keeps one instance of every fragment-scoped object, so the presenter and the adapter it injects
 * share their lists.
 */
package com.fenmevik.component.newstwo.mvp.navigation.di;

import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationContract;
import com.fenmevik.component.newstwo.mvp.navigation.NewsNavigationFragment;
import com.fenmevik.component.newstwo.mvp.navigation.VideoNavigationFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = NewsNavigationFragmentModule.class, dependencies = AppComponent.class)
public interface NewsNavigationFragmentComponent {
    void inject(NewsNavigationFragment fragment);

    void inject(VideoNavigationFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(NewsNavigationContract.View view);

        Builder appComponent(AppComponent appComponent);

        NewsNavigationFragmentComponent build();
    }
}
