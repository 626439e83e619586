/*
 * Wires the short-video detail activity. The module supplies the model, list, adapter and
 * scrolling helpers, and the caller binds the view. AppComponent provides what the module does
 * not, such as the repository manager and the error handler.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo.di;

import com.fenmevik.component.commonpage.mvp.doushortvideo.DouShortVideoContract;
import com.fenmevik.component.commonpage.mvp.doushortvideo.DouShortVideoDetailActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = DouShortVideoModule.class, dependencies = AppComponent.class)
public interface DouShortVideoComponent {
    void inject(DouShortVideoDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(DouShortVideoContract.View view);

        Builder appComponent(AppComponent appComponent);

        DouShortVideoComponent build();
    }
}
