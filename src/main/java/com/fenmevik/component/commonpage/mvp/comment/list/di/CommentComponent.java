/*
 * Dagger component that injects CommentFragment, with the app component as a dependency and the
 * fragment bound as CommentContract.View. Activity scope makes CommentModule's list and adapter
 * single instances within one component.
 */
package com.fenmevik.component.commonpage.mvp.comment.list.di;

import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.BindsInstance;
import dagger.Component;

@ActivityScope
@Component(modules = CommentModule.class, dependencies = AppComponent.class)
public interface CommentComponent {
    void inject(CommentFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(CommentContract.View view);

        Builder appComponent(AppComponent appComponent);

        CommentComponent build();
    }
}
