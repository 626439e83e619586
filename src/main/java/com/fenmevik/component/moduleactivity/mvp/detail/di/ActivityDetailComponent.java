/*
 * Dagger component for ActivityDetailActivity. Its builder takes the activity as
 * ActivityDetailContract.View along with the AppComponent, and ActivityDetailModule supplies the
 * model, so inject can construct the presenter.
 */
package com.fenmevik.component.moduleactivity.mvp.detail.di;

import com.fenmevik.component.moduleactivity.mvp.detail.ActivityDetailActivity;
import com.fenmevik.component.moduleactivity.mvp.detail.ActivityDetailContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = ActivityDetailModule.class, dependencies = AppComponent.class)
public interface ActivityDetailComponent {
    void inject(ActivityDetailActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(ActivityDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        ActivityDetailComponent build();
    }
}
