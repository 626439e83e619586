/*
 * Base for presenters that page through items. Subclasses supply load for one page and showPage to
 * render it. This class runs the request and merges results into the injected mData list. It also
 * tells the view whether more pages may follow. requestDailyList must run first, because it stores
 * the id and type fields that subclasses can read in load.
 */
package com.fenmevik.component.newstwo.mvp.list;

import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.utils.RxLifecycleUtils;

import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Items by id and type, page by page: page 1 replaces the list, later pages append, a page of
 * fewer than PER_PAGE items ends paging; a failed first page shows the error.
 */
public abstract class ItemsPagePresenter<M extends IModel> extends BasePresenter<M, NewsListContract.View> {
    /**
     * Page size used to decide whether more pages may follow, as in the check after each load.
     */
    public static final int PER_PAGE = 10;
    @Inject
    RxErrorHandler mErrorHandler;
    /**
     * This injected list is changed in place, never replaced, so every holder of the same instance
     * sees the current rows.
     */
    @Inject
    List<ItemsBean> mData;
    protected String id;
    protected String type;
    /**
     * Last page that loaded successfully. It changes only on success, so a failed load-more asks
     * for the same next page again.
     */
    protected int page = 1;

    public ItemsPagePresenter(M model, NewsListContract.View rootView) {
        super(model, rootView);
    }

    /** The page p of id and type from the server. */
    protected abstract Observable<BaseEntity<List<ItemsBean>>> load(int p);

    /** mData now holds the pages up to page: show them. */
    protected abstract void showPage();

    /**
     * Resets to page 1. Calling this again with a new id and type replaces the list with the new
     * query's items.
     */
    public void requestDailyList(String id, String type) {
        this.id = id;
        this.type = type;
        request(1);
    }

    public void requestLoadMoreList() {
        // Example: after pages 1 and 2 have loaded, page is 2 and this requests page 3.
        request(page + 1);
    }

    private void request(int p) {
        load(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseEntity<List<ItemsBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseEntity<List<ItemsBean>> entity) {
                        List<ItemsBean> items = entity.getData();
                        // A reply that reports failure, or one with null data, is handled like a
                        // network error.
                        if (!entity.isSuccess() || items == null) {
                            failed(p);
                            return;
                        }
                        // Page 1 clears the list before adding, so a refresh replaces the rows
                        // instead of duplicating them.
                        if (p == 1) {
                            mData.clear();
                        }
                        mData.addAll(items);
                        // page is set only after the items are merged, so it always matches what
                        // mData holds.
                        page = p;
                        showPage();
                        mRootView.hideLoading();
                        // The empty check covers the whole list. An empty later page after earlier
                        // data therefore keeps showing the earlier rows.
                        if (mData.isEmpty()) {
                            mRootView.showEmpty();
                        } else {
                            // A full page of 10 or more passes true, so more may follow. A page of
                            // 7 passes false, which ends paging.
                            mRootView.hideLoading(items.size() >= PER_PAGE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        failed(p);
                    }
                });
    }

    private void failed(int p) {
        // The view may already be gone when a failure arrives, and in that case the view updates
        // are skipped.
        if (mRootView == null) return;
        mRootView.hideLoading();
        // Only a failed first page shows the error screen. A failed later page just stops loading
        // and keeps the rows already loaded.
        if (p == 1) {
            mRootView.showError();
        }
    }
}
