/*
 * favorite and deleteFavorite differ only in the model call and the add flag they hand to send,
 * which subscribes and picks the view callback from that flag. Requests run on the io scheduler,
 * results arrive on the main thread and are bound to the view's lifecycle, and stream errors go to
 * the injected RxErrorHandler.
 */
package com.fenmevik.component.commonpage.mvp.collection;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/** Adds or removes a favourite; the view hears only of a success, a refusal shows the server's msg. */
@ActivityScope
public class CollectPresenter extends BasePresenter<CollectContract.Model, CollectContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber, which routes failed requests to it instead of onNext.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public CollectPresenter(CollectContract.Model model, CollectContract.View rootView) {
        super(model, rootView);
    }

    public void favorite(int id) {
        send(mModel.favorite(id), true);
    }

    public void deleteFavorite(int id) {
        send(mModel.deleteFavorite(id), false);
    }

    private void send(Observable<BaseEntity> call, boolean add) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        // The + "" guarantees a String argument even when msg is null.
                        if (!entity.isSuccess()) {
                            ToastUtils.showShort(entity.getMsg() + "");
                        } else if (add) {
                            mRootView.isCollectSuccess();
                        } else {
                            mRootView.isDeleteCollectSuccess();
                        }
                    }
                });
    }
}
