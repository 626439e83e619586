/*
 * Dagger component for the fact list screen at activity scope: the caller must hand the builder
 * both the screen's view and the app component before build(), and inject() then fills the
 * activity's fields from MyFactListModule.
 */
package com.fenmevik.component.fact.mvp.MyFactList.di;

import com.fenmevik.component.fact.mvp.MyFactList.MyFactListActivity;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = MyFactListModule.class, dependencies = AppComponent.class)
public interface MyFactListComponent {
    void inject(MyFactListActivity activity);

    @Component.Builder
    interface Builder {
        /**
         * Binding the view instance lets module providers such as the layout manager take
         * MyFactListContract.View as a parameter.
         */
        @BindsInstance
        Builder view(MyFactListContract.View view);

        Builder appComponent(AppComponent appComponent);

        MyFactListComponent build();
    }
}
