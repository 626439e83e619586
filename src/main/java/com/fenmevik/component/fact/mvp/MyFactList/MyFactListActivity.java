/*
 * Shows the user's tips as a paged list with pull-to-refresh, reached through an ARouter route.
 * Dagger injects the presenter, layout manager, adapter and the mData list, which item clicks
 * index into. loadUserTipData fills mData in place and then notifies the adapter. PAGE and
 * isLoadMore hold the paging state: refresh and retry reset them to page 1, and load-more moves
 * PAGE forward and asks the presenter for that page. Results come back through loadUserTipData,
 * loadUserTipError and hideLoading.
 */
package com.fenmevik.component.fact.mvp.MyFactList;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.OnItemClickListener;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.R2;
import com.fenmevik.component.fact.mvp.FactList.entity.Tip;
import com.fenmevik.component.fact.mvp.MyFactList.di.DaggerMyFactListComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import javax.inject.Inject;

@Route(path = "/report/report_my_list_activity")
public class MyFactListActivity extends BaseActivity<MyFactListPresenter> implements MyFactListContract.View {

    @BindView(R2.id.fact_activty_my_fact_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.fact_activty_my_fact_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.fact_activty_my_fact_list_loading_view)
    LoadingLayout loadingLayout;
    @BindView(R2.id.public_toolbar_title)
    TextView titleTextView;
    @BindView(R2.id.public_toolbar_menu)
    RelativeLayout menuRelativeLayout;

    @Inject
    RecyclerView.LayoutManager linearLayoutManager;
    @Inject
    BaseRecyclerAdapter mAdapter;
    @Inject
    List<Tip> mData;

    /**
     * PAGE is the 1-based page last asked for. isLoadMore turns false once a short page arrives
     * and stays false until a refresh or retry resets it.
     */
    private int PAGE = 1;
    private boolean isLoadMore = true;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMyFactListComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fact_activity_myfactlist;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        titleTextView.setText("我的留言");
        menuRelativeLayout.setVisibility(View.INVISIBLE);
        requestData(false);
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        // Retry restarts from page 1 and turns paging back on, the same reset as pull-to-refresh.
        loadingLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PAGE = 1;
                isLoadMore = true;
                requestData(false);
            }
        });

        recyclerView.setLayoutManager(linearLayoutManager);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            PAGE = 1;
            isLoadMore = true;
            requestData(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // PAGE moves forward even when no request is made, so after the last page it keeps
            // growing with each pull until a refresh resets it.
            PAGE++;
            if (isLoadMore) {
                requestData(false);
            } else {
                // Once the last page has arrived, a pull shows a toast and marks the footer as
                // having no more data instead of calling the presenter.
                ToastUtils.showShort("没有更多数据");
                MyFactListActivity.this.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes mData, so the adapter's row order must match the order of
                // mData.
                ARouter.getInstance().build("/common_page/report_list_activity")
                        .withInt("FactDetailActivityId", mData.get(position).getId())
                        .navigation();
            }
        });

    }

    /**
     * The parameter shadows the field of the same name. Every caller here passes false, so the
     * full-screen loading view appears whenever PAGE is 1: on the first load, on refresh and on
     * retry.
     */
    public void requestData(boolean isLoadMore) {
        if (PAGE == 1 && !isLoadMore) {
            loadingLayout.showLoading();
        }

        mPresenter.getUserTips(PAGE);
    }

    @Override
    public void loadUserTipData(List<Tip> list) {
        // On page 1 the old rows are dropped before new ones are appended. An empty first page
        // shows the empty state and returns early.
        if (PAGE == 1) {
            mData.clear();
            if (list == null || list.size() == 0) {
                loadingLayout.showEmpty();
                return;
            }
        }

        // fewer than a full page means this was the last page
        if(list.size() < 10){
            isLoadMore = false;
            // Example: 10 rows keep paging on. 7 rows are appended, and the next pull stops with a
            // toast. 0 rows on a later page give the toast and the no-more-data footer at once.
            if(list.size() == 0){
                ToastUtils.showShort("没有更多数据");
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
        loadingLayout.showContent();

    }

    @Override
    public void loadUserTipError() {
        loadingLayout.showError();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Ends both the refresh and the load-more indicator, whichever one is running, and reveals the
     * list.
     */
    @Override
    public void hideLoading() {
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R2.id.report})
    public void onViewClicked(View view) {
        // Only the report view is bound to this handler. The id check keeps it correct if more ids
        // are added to @OnClick.
        if (view.getId() == R.id.report) {
            ARouter.getInstance()
                    .build("/news/news_activity_and_fact_activity")
                    .navigation();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
