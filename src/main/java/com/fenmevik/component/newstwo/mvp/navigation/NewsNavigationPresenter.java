/*
 * Drives the channel navigation screen. advertTop fetches the top banner and passes the first
 * image, or null, to the view. requestNavigationData loads the menu, refills the injected tab and
 * addable lists in place, and asks the view to rebuild its tabs. sort saves a new order and, on
 * success, calls requestNavigationData again with the remembered type. Every request runs on an io
 * thread, delivers on the main thread and is bound to the view's lifecycle.
 */
package com.fenmevik.component.newstwo.mvp.navigation;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.newstwo.mvp.navigation.entity.AdvertTopBean;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 导航：顶部广告、栏目菜单和栏目排序
 */
@FragmentScope
public class NewsNavigationPresenter extends BasePresenter<NewsNavigationContract.Model, NewsNavigationContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    List<MenuEntity.SubBean> mSelectData;
    @Inject
    List<MenuEntity.OtherBean> mUnSelectData;
    @Inject
    NewsNavigationAdapter mAdapter;
    /**
     * Set by requestNavigationData and reused by sort, so sort needs a menu load first.
     */
    private String mType;

    @Inject
    public NewsNavigationPresenter(NewsNavigationContract.Model model, NewsNavigationContract.View rootView) {
        super(model, rootView);
    }

    public void advertTop() {
        mModel.advertTop()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<AdvertTopBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<AdvertTopBean>> entity) {
                        List<AdvertTopBean> data = entity.getData();
                        // A failed flag, or a null or empty list, gives null; otherwise only the
                        // first advert's image is passed on.
                        mRootView.advertTopSuccess(entity.isSuccess() && data != null && !data.isEmpty() ? data.get(0).getImage() : null);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Errors also reach the view as null, after the error handler has seen
                        // them.
                        mRootView.advertTopSuccess(null);
                    }
                });
    }

    /**
     * The menu's sub channels become the tabs, its other channels the ones that can be added.
     */
    public void requestNavigationData(String type) {
        mType = type;
        // showLoading comes before the request; hideLoading is called only on success, and
        // failures end in showError.
        mRootView.showLoading();
        mModel.getNewsNavigation(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<MenuEntity>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<MenuEntity>> entity) {
                        if (!entity.isSuccess() || entity.getData() == null || entity.getData().isEmpty()) {
                            mRootView.showError();
                            return;
                        }
                        // Only the first menu in the data is used.
                        MenuEntity menu = entity.getData().get(0);
                        // The lists are cleared and refilled rather than replaced, because the
                        // adapter holds these same instances. A missing sub or other leaves its
                        // list empty.
                        mSelectData.clear();
                        if (menu.getSub() != null) mSelectData.addAll(menu.getSub());
                        mUnSelectData.clear();
                        if (menu.getOther() != null) mUnSelectData.addAll(menu.getOther());
                        mAdapter.notifyDataSetChanged();
                        mRootView.refreshTabLayout();
                        mRootView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.showError();
                    }
                });
    }

    /**
     * Saves the new order, then reloads the menu so the tabs follow it.
     */
    public void sort(String sortJson, String del) {
        // The type from the last menu load is sent. Errors here go only to the error handler, with
        // no callback to the view.
        mModel.sort(sortJson, mType, del)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity entity) {
                        if (entity.isSuccess()) {
                            requestNavigationData(mType);
                        } else {
                            // A failed save shows the server message and keeps the current tabs.
                            ToastUtils.showShort(entity.getMsg());
                        }
                    }
                });
    }
}
