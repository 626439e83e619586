/*
 * Builds the fragment-scoped graph for the picture-live fragment from ImageLiveModule and
 * AppComponent. The fragment binds itself as the view. A new graph is built each time
 * setupFragmentComponent runs, so scoped objects belong to that one fragment.
 */
package com.fenmevik.component.commonpage.mvp.imagelive.di;

import com.fenmevik.component.commonpage.mvp.imagelive.ImageLiveContract;
import com.fenmevik.component.commonpage.mvp.imagelive.ImageLiveFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ImageLiveModule.class, dependencies = AppComponent.class)
public interface ImageLiveComponent {
    void inject(ImageLiveFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ImageLiveContract.View view);

        Builder appComponent(AppComponent appComponent);

        ImageLiveComponent build();
    }
}
