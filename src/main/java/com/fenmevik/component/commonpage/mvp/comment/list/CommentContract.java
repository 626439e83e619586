/*
 * Links the comment list screen to its data: the model fetches a page of comments for an item id
 * and uploads a new comment as a map of form values, and the view receives a loaded page or a load
 * error.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import java.util.LinkedList;
import java.util.Map;

import io.reactivex.Observable;

public interface CommentContract {
    interface View extends IView {
        void loadComment(LinkedList<CommentEntity> comments);

        void loadErrorComment();

        /**
         * A no-op default, so views that never submit comments need not implement it.
         */
        default void afterCommitComment(BaseEntity baseEntity) {
        }
    }

    interface Model extends IModel {
        Observable<BaseEntity<LinkedList<CommentEntity>>> getComments(int id, int page);

        Observable<BaseEntity> uploadComment(Map<String, String> map);
    }
}
