/*
 * Loads paged comments and posts new ones for the comment view, running the model's network calls
 * on the io scheduler and handling results on the main thread. On success getComments calls the
 * view's hideLoading and then loadComment. A failed request or an unsuccessful response goes to
 * loadErrorComment. uploadComment trims and checks the text, builds the form map and passes the
 * server's reply to afterCommitComment. Both streams are bound to the view's lifecycle, and the
 * shared error handler is dropped in onDestroy.
 */
package com.fenmevik.component.commonpage.mvp.comment.list;

import android.text.TextUtils;

import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.annotation.LoginCheck;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class CommentPresenter extends BasePresenter<CommentContract.Model, CommentContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public CommentPresenter(CommentContract.Model model, CommentContract.View rootView) {
        super(model, rootView);
    }


    public void getComments(int ID, int PAGE) {

        // A failed load is resubscribed up to three times, two seconds apart, before onError
        // reaches the view.
        mModel.getComments(ID, PAGE).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<LinkedList<CommentEntity>>>(mErrorHandler) {

                    @Override
                    public void onNext(BaseEntity<LinkedList<CommentEntity>> commentEntity) {
                        if (commentEntity.isSuccess()) {
                            // hideLoading shows the content and finishes the indicators first,
                            // so an empty first page can still show the empty state.
                            mRootView.hideLoading();
                            mRootView.loadComment(commentEntity.getData());
                        } else {
                            // A response that arrives but reports failure is shown the same way as
                            // a network error.
                            mRootView.loadErrorComment();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Calling super lets the shared RxErrorHandler process the error before
                        // the view switches to its error state.
                        super.onError(t);
                        mRootView.loadErrorComment();
                    }
                });
    }


    @LoginCheck
    public void uploadComment(String id, String content, int fatherId, String location) {

        // Example: "  hi " is sent as "hi", while "   " is rejected with a toast and no request is
        // made.
        String trim = content.trim();
        if (trim.isEmpty()) {
            ToastUtils.showShort("评论内容不能为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content", trim);
        map.put("client", "android");
        // A fatherId of 0 leaves father_id out; any other value is sent as its decimal text.
        if (fatherId != 0)
            map.put("father_id", fatherId + "");

        // TextUtils.isEmpty treats null and "" alike, so the location key is present only when
        // text is given.
        if (!TextUtils.isEmpty(location))
            map.put("location", location);

        mModel.uploadComment(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(0, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mRootView.afterCommitComment(baseEntity);
                    }
                });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;

    }
}
