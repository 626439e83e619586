/*
 * Loads one activity for ActivityDetailActivity. The model's request runs on the io scheduler,
 * returns on the main thread and is bound to the view's lifecycle, and each result ends in
 * loadDetail or loadDetailError.
 */
package com.fenmevik.component.moduleactivity.mvp.detail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class ActivityDetailPresenter extends BasePresenter<ActivityDetailContract.Model, ActivityDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ActivityDetailPresenter(ActivityDetailContract.Model model, ActivityDetailContract.View rootView) {
        super(model, rootView);
    }

    public void detail(String id) {
        mModel.detail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<ActivityEntity>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<ActivityEntity> entity) {
                        // A response counts as loaded only when the server marks it successful and
                        // it carries data. A success with null data shows the error state instead
                        // of reaching loadDetail.
                        if (entity.isSuccess() && entity.getData() != null) {
                            mRootView.loadDetail(entity.getData());
                        } else {
                            mRootView.loadDetailError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Hands the error to RxErrorHandler first, then switches the view to its
                        // error state.
                        super.onError(t);
                        mRootView.loadDetailError();
                    }
                });
    }
}
