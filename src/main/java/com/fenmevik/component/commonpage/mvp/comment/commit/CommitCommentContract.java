/*
 * View that the comment-commit screen implements, so CommitCommentModule can build ShareUtils and
 * EditCommentDialog from its Activity and FragmentManager.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.jess.arms.mvp.IView;

public interface CommitCommentContract {
    interface View extends IView {
        Activity getActivity();

        FragmentManager getCommitCommentFragmentManager();
    }
}
