/*
 * Shows a paged list of tips with pull-to-refresh, load-more, and retry on error. Dagger fills the
 * layout manager, adapter and mData list. initData wires the listeners. lazyLoadData starts the
 * first fetch. requestData asks the presenter for the current PAGE, and the presenter answers
 * through loadTipListData or loadTipListError and then hideLoading. Item clicks index into mData,
 * so mData must match the adapter's rows.
 */
package com.fenmevik.component.fact.mvp.FactList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactList.di.DaggerFactListComponent;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/report/report_list_fragment", name = "爆料列表")
public class FactListFragment extends BaseLazyLoadFragment<FactListPresenter> implements FactListContract.View {

    @BindView(R2.id.fact_fragment_fact_list_recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.fact_fragment_fact_list_refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R2.id.fact_fragment_fact_list_loading_view)
    LoadingLayout loadingLayout;

    @Inject
    RecyclerView.LayoutManager linearLayoutManager;

    @Inject
    BaseRecyclerAdapter mAdapter;

    @Inject
    List<Tip> mData;
    /**
     * One-based page number for the next request. Retry and refresh reset it to 1.
     */
    private int PAGE = 1;
    // 是否还有更多数据
    private boolean isLoadMore = true;


    @Override
    protected int getLayoutId() {
        return R.layout.fact_fragment_factlist;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Fills the @Inject fields, which initData reads.
        DaggerFactListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PAGE = 1;
                isLoadMore = true;
                // Passes false so that page 1 shows the full-screen loading overlay again after an
                // error.
                requestData(false);
            }
        });
        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            PAGE = 1;
            isLoadMore = true;
            // Passes true so the loading overlay does not cover the pull-to-refresh indicator.
            requestData(true);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // PAGE advances before the check. For example, if page 3 returned 7 items, isLoadMore
            // is false, and the next pull only shows a toast and marks load-more as finished with
            // no more data.
            PAGE++;
            if (isLoadMore) {
                requestData(false);
            } else {
                ToastUtils.showShort("没有更多数据");
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends the tapped tip's id under the key "FactDetailActivityId".
                ARouter.getInstance().build("/common_page/report_list_activity")
                        .withInt("FactDetailActivityId", mData.get(position).getId()).navigation();
            }
        });
    }

    @Override
    public void lazyLoadData() {
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        requestData(false);
    }

    public void requestData(boolean isRefresh) {
        // The overlay appears only for a first-page request that is not a refresh. Later pages
        // rely on the load-more footer instead.
        if (PAGE == 1 && !isRefresh) {
            loadingLayout.showLoading();
        }
        mPresenter.tipList(PAGE);
    }

    @Override
    public void loadTipListData(List<Tip> list) {
        // Page 1 replaces the old rows. An empty first page shows the empty state and returns
        // before the adapter is notified.
        if (PAGE == 1) {
            mData.clear();
            if (list == null || list.size() == 0) {
                loadingLayout.showEmpty();
                return;
            }
        }

        // Treats 10 as a full page. With 10 items, load-more continues. With 4, it stops. With 0,
        // the user also gets the toast and the footer is finished.
        if (list.size() < 10) {
            isLoadMore = false;
            if (list.size() == 0) {
                ToastUtils.showShort("没有更多数据");
                this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadTipListError() {
        loadingLayout.showError();
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void showLoading() {
    }

    /**
     * Ends both the refresh and load-more indicators and reveals the list, whichever request was
     * in flight.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        loadingLayout.showContent();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R2.id.rb_send_fact, R2.id.rb_my_fact})
    public void onViewClicked(View view) {
        // The click handler is bound through R2 ids, but dispatch compares against R ids, which
        // carry the same values at runtime.
        if (view.getId() == R.id.rb_send_fact) {
            ARouter.getInstance().build("/report/report_submit_activity").navigation();
        } else if (view.getId() == R.id.rb_my_fact) {
            ARouter.getInstance().build("/report/report_my_list_activity").navigation();
        }


    }
}
