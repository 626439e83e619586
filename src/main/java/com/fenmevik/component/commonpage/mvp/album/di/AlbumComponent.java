/*
 * Dagger component that injects AlbumActivity, with the app component as a dependency and the
 * activity bound as CollectContract.View. Together with AlbumModule's model binding, this lets
 * Dagger build the activity-scoped CollectPresenter, one per component instance.
 */
package com.fenmevik.component.commonpage.mvp.album.di;

import com.fenmevik.component.commonpage.mvp.album.AlbumActivity;
import com.fenmevik.component.commonpage.mvp.collection.CollectContract;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = AlbumModule.class, dependencies = AppComponent.class)
public interface AlbumComponent {
    void inject(AlbumActivity activity);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CollectContract.View view);

        Builder appComponent(AppComponent appComponent);

        AlbumComponent build();
    }
}
