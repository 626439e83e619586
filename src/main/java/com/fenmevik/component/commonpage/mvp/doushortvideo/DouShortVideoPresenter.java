/*
 * Loads the first page of a short-video column into the activity-scoped list that the adapter also
 * draws from. Clearing and refilling that list, then notifying the adapter, is what updates the
 * screen. The request runs on an IO thread, its result is handled on the main thread, and the
 * subscription is bound to the view's lifecycle. A usable answer ends in loadSuccess and an
 * unusable one in showEmpty, while errors go to the error handler; the loading view is hidden in
 * every case.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/** Reloads the short videos of a column (id, type) from page 1 into the shared list. */
@ActivityScope
public class DouShortVideoPresenter extends BasePresenter<DouShortVideoContract.Model, DouShortVideoContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    ArrayList<DouShortVideoBean> mData;
    @Inject
    BaseRecyclerAdapter mAdapter;
    String id, type;
    /**
     * These hold the column and page of the latest request; requestDailyList resets the page to 1
     * through setData.
     */
    int page;

    @Inject
    public DouShortVideoPresenter(DouShortVideoContract.Model model, DouShortVideoContract.View rootView) {
        super(model, rootView);
    }

    public void setData(String id, String type, int page) {
        this.id = id;
        this.type = type;
        this.page = page;
    }

    /**
     * The page is always 1 here: setData stores id, type and 1, and the request reads the page
     * field back, so the call becomes getShortVideoList(id, type, 1).
     */
    public void requestDailyList(String id, String type) {
        setData(id, type, 1);
        mModel.getShortVideoList(id, type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(mRootView::hideLoading)
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<DouShortVideoBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<DouShortVideoBean>> entity) {
                        // A failed flag, a null body or an empty list shows the empty state and
                        // leaves mData and the adapter as they were.
                        if (!entity.isSuccess() || entity.getData() == null || entity.getData().isEmpty()) {
                            mRootView.showEmpty();
                            return;
                        }
                        // The list is cleared before addAll so a reload replaces the rows instead
                        // of appending to them. The notify must follow because the adapter reads
                        // this same list.
                        mData.clear();
                        mData.addAll(entity.getData());
                        mAdapter.notifyDataSetChanged();
                        mRootView.loadSuccess();
                    }
                });
    }
}
