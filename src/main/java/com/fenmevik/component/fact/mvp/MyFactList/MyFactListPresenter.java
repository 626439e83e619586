/*
 * Requests a page of facts through getUserTips and pushes the result into the view. The request
 * runs on an IO thread, results return on the main thread, and the subscription is bound to the
 * view's lifecycle. A successful response clears the loading state before the list is delivered. A
 * rejected response and a failed request both end in loadUserTipError.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MyFactListPresenter extends BasePresenter<MyFactListContract.Model, MyFactListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public MyFactListPresenter(MyFactListContract.Model model, MyFactListContract.View rootView) {
        super(model, rootView);
    }

    public void getUserTips(int page) {
        mModel.getUserTips(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<Tip>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<Tip>> entity) {
                        // Success is judged by the server flag alone, and the data is handed to
                        // the view unchanged.
                        if (entity.isSuccess()) {
                            mRootView.hideLoading();
                            mRootView.loadUserTipData(entity.getData());
                        } else {
                            mRootView.loadUserTipError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler reports the failure first, and then the view shows its
                        // error state.
                        super.onError(t);
                        mRootView.loadUserTipError();
                    }
                });
    }
}
