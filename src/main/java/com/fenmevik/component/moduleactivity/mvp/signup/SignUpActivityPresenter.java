/*
 * Sends the sign-up form on the io scheduler and handles the reply on the main thread. The
 * subscription ends with the view's lifecycle. onError is not overridden, so network and parse
 * failures go only to RxErrorHandler, and the view gets no call for them.
 */
package com.fenmevik.component.moduleactivity.mvp.signup;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.Map;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class SignUpActivityPresenter extends BasePresenter<SignUpActivityContract.Model, SignUpActivityContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public SignUpActivityPresenter(SignUpActivityContract.Model model, SignUpActivityContract.View rootView) {
        super(model, rootView);
    }

    /** Success hands the server's message to the view; a refusal shows it. */
    public void signUp(Map<String, String> map) {
        mModel.signUp(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // Success and refusal both carry the server's msg text. Only the success
                        // path reaches the view.
                        if (entity.isSuccess()) {
                            mRootView.loadSignUp(entity.getMsg());
                        } else {
                            // On a refusal the message appears as a short toast and loadSignUp is
                            // not called.
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                });
    }
}
