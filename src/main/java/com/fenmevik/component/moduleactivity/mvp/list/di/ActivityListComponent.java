/*
 * Dagger component for the activity list fragment. Its builder takes the view instance and the
 * app-wide AppComponent, and inject fills the fragment's injected fields.
 */
package com.fenmevik.component.moduleactivity.mvp.list.di;

import com.fenmevik.component.moduleactivity.mvp.list.ActivityListContract;
import com.fenmevik.component.moduleactivity.mvp.list.ActivityListFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = ActivityListModule.class, dependencies = AppComponent.class)
public interface ActivityListComponent {
    void inject(ActivityListFragment fragment);

    @Component.Builder
    interface Builder {
        /**
         * Binding this instance lets the presenter's constructor receive
         * ActivityListContract.View.
         */
        @BindsInstance
        Builder view(ActivityListContract.View view);

        /**
         * Objects the module does not provide, such as the repository manager, come from here.
         */
        Builder appComponent(AppComponent appComponent);

        ActivityListComponent build();
    }
}
