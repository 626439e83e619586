/*
 * Dagger component for the detail screen. Its builder takes the view instance and the app-wide
 * AppComponent, and inject fills the activity's injected members from FactDetailModule and the
 * AppComponent's exports.
 */
package com.fenmevik.component.fact.mvp.FactDetail.di;

import com.fenmevik.component.fact.mvp.FactDetail.FactDetailActivity;
import com.fenmevik.component.fact.mvp.FactDetail.FactDetailContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = FactDetailModule.class, dependencies = AppComponent.class)
public interface FactDetailComponent {
    void inject(FactDetailActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * The view bound here is the one the presenter receives as rootView.
         */
        @BindsInstance
        Builder view(FactDetailContract.View view);

        Builder appComponent(AppComponent appComponent);

        FactDetailComponent build();
    }
}
