/*
 * Loads one fact by id and hands it to the detail view. detail asks the injected model for the
 * record, runs the request on an IO thread, delivers the result on the main thread and binds the
 * subscription to the view's lifecycle. Each response ends in either loadDetail with the record or
 * loadDetailError.
 */
package com.fenmevik.component.fact.mvp.FactDetail;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class FactDetailPresenter extends BasePresenter<FactDetailContract.Model, FactDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public FactDetailPresenter(FactDetailContract.Model model, FactDetailContract.View rootView) {
        super(model, rootView);
    }

    public void detail(int id) {
        mModel.detail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<Tip>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<Tip> entity) {
                        // A response counts as loaded only when the server flags success and also
                        // carries a record. A successful reply with no data still shows the error
                        // state, so loadDetail never receives null.
                        if (entity.isSuccess() && entity.getData() != null) {
                            mRootView.loadDetail(entity.getData());
                        } else {
                            mRootView.loadDetailError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The parent reports the failure through the shared RxErrorHandler. The
                        // view then switches to the same error state it shows for a rejected
                        // response.
                        super.onError(t);
                        mRootView.loadDetailError();
                    }
                });
    }
}
