/*
 * Dagger component for the submit fragment. Its builder requires the view instance and the
 * AppComponent, and inject fills the fragment's members from FactSubmitModule and the
 * AppComponent's exports.
 */
package com.fenmevik.component.fact.mvp.FactSubmit.di;

import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitContract;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = FactSubmitModule.class, dependencies = AppComponent.class)
public interface FactSubmitComponent {
    void inject(FactSubmitFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(FactSubmitContract.View view);

        Builder appComponent(AppComponent appComponent);

        FactSubmitComponent build();
    }
}
