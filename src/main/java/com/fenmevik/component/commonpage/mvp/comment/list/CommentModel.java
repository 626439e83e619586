/*
 * Model for comment lists and comment upload. It obtains CommonPageService from the repository
 * manager on each call and returns the Observables for the caller to subscribe to.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.request.CommonPageService;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.Observable;

public class CommentModel extends BaseModel implements CommentContract.Model {
    @Inject
    public CommentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseEntity<LinkedList<CommentEntity>>> getComments(int id, int page) {
        // Page size is fixed: every request asks for 10 comments, whatever the page number.
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).getCommentList(id, page, 10);
    }

    @Override
    public Observable<BaseEntity> uploadComment(Map<String, String> map) {
        return mRepositoryManager.obtainRetrofitService(CommonPageService.class).uploadComment(map);
    }
}
