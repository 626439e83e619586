/*
 * Dagger component for the magazine and short-video fragments, with one graph per fragment scope.
 * Before build(), the builder needs the fragment's NewsListContract.View, bound as an instance,
 * and the AppComponent it depends on. SpecialPageModule supplies the scoped list and adapter.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.di;

import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.ReadMagFragment;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.ShortVideoFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = SpecialPageModule.class, dependencies = AppComponent.class)
public interface SpecialPageComponent {
    void inject(ReadMagFragment fragment);

    void inject(ShortVideoFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        SpecialPageComponent.Builder view(NewsListContract.View view);

        SpecialPageComponent.Builder appComponent(AppComponent appComponent);

        SpecialPageComponent build();
    }
}
