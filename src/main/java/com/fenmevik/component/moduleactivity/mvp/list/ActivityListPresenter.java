/*
 * Asks the model for one page of activities on the io scheduler and handles the reply on the main
 * thread. It then tells the view to show the list or an error. The subscription is bound to the
 * view's lifecycle. Any stream failure reaches RxErrorHandler before the view is told to stop
 * loading.
 */
package com.fenmevik.component.moduleactivity.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class ActivityListPresenter extends BasePresenter<ActivityListContract.Model, ActivityListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public ActivityListPresenter(ActivityListContract.Model model, ActivityListContract.View rootView) {
        super(model, rootView);
    }

    public void list(int page) {
        mModel.list(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<ActivityEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<ActivityEntity>> entity) {
                        // Loading is hidden first on both branches, so the view never keeps
                        // spinning once a reply arrives.
                        mRootView.hideLoading();
                        // A reply that arrives but reports failure gets the same loadListError as
                        // a network error, not an empty list.
                        if (entity.isSuccess()) {
                            mRootView.loadList(entity.getData());
                        } else {
                            mRootView.loadListError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The superclass hands the error to RxErrorHandler before the two view
                        // calls below run.
                        super.onError(t);
                        mRootView.hideLoading();
                        mRootView.loadListError();
                    }
                });
    }
}
