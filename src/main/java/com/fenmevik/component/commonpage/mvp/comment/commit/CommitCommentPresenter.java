/*
 * Activity-scoped presenter with no model: it is built from the view alone through BasePresenter's
 * view-only constructor and adds no behaviour of its own.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import javax.inject.Inject;

@ActivityScope
public class CommitCommentPresenter extends BasePresenter<IModel, CommitCommentContract.View> {
    @Inject
    public CommitCommentPresenter(CommitCommentContract.View rootView) {
        super(rootView);
    }
}
