/*
 * Supplies the comment-list graph with CommentModel as the model, an empty list, and a
 * CommentAdapter built on that list.
 */
package com.fenmevik.component.commonpage.mvp.comment.list.di;

import com.fenmevik.component.commonpage.mvp.comment.list.CommentAdapter;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentContract;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentModel;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.jess.arms.di.scope.ActivityScope;

import java.util.ArrayList;
import java.util.List;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module
public abstract class CommentModule {
    @Binds
    abstract CommentContract.Model bindCommentModel(CommentModel model);

    /**
     * Scoped, so everything in one component that asks for List<CommentEntity> receives this same
     * list.
     */
    @ActivityScope
    @Provides
    static List<CommentEntity> provideComments() {
        return new ArrayList<>();
    }

    @ActivityScope
    @Provides
    static BaseRecyclerAdapter provideCommentAdapter(List<CommentEntity> list) {
        return new CommentAdapter(list);
    }
}
