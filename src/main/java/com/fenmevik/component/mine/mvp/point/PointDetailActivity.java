/*
 * Shows the user's point history as a paged list with pull-to-refresh and load-more. The PAGE
 * field is the state shared by all of it: refresh resets it to 1, load-more increments it, and
 * getData sends it as "page". A successful response for page 1 clears the adapter before adding
 * items, and every other page appends to the list. The loading layout shows the offline, loading,
 * content or error state, and its retry reloads the current page.
 */
package com.fenmevik.component.mine.mvp.point;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.utils.NetUtils;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.common_adapter.adapter.CommonAdapter;
import com.fenmevik.component.mine.mvp.point.entity.UserPointHistory;
import com.fenmevik.component.mine.mvp.point.holder.MyPointHistoryHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

@Route(path = "/mine/PointDetailActivity")
public class PointDetailActivity extends BaseActivity {

    private DataService service;
    @BindView(R.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(2131493323)
    RecyclerView recyclerView;
    @BindView(R.id.status_view)
    LoadingLayout statusView;
    @BindView(2131493326)
    SmartRefreshLayout refresh;
    private CommonAdapter<UserPointHistory, MyPointHistoryHolder> adapter;
    /**
     * One-based page number. It is changed only by the refresh and load-more runnables and is read
     * again in the response callback.
     */
    private int PAGE = 1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        service = ArmsUtils.obtainAppComponentFromContext(getBaseContext()).repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_point_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        tvTitle.setText("积分明细");
        initAdapter();
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
        setOnRefreshLoadMoreListener();
        getData();
    }

    void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = CommonAdapter.create(this, MyPointHistoryHolder.class)
                .attach(recyclerView);
    }

    /**
     * 刷新加载
     */
    private void setOnRefreshLoadMoreListener() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // The reload is posted to run 1500 ms later on the refresh layout's thread.
                // finishRefresh is called right after getData starts the request, so the indicator
                // stops before the response arrives.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PAGE = 1;
                        getData();
                        refreshLayout.finishRefresh();
                        // Reopens load-more after a reset; nothing in this class sets no-more-data
                        // to true.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 1500);
            }

            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // PAGE is advanced before the request. For example, after the first load
                        // PAGE is 1, so load-more asks for page 2, and that response is appended
                        // below page 1.
                        PAGE++;
                        getData();
                        // The load-more indicator stops as soon as the request starts, without
                        // waiting for the response.
                        refreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });
    }


    void getData() {
        // When offline, PAGE is left as it is and the error state is shown; retry asks for that
        // same page.
        if (!NetUtils.isConnected(this)){
            statusView.showError();
        }else {
            statusView.showLoading();
            Map<String, Object> map = new HashMap<>();
            // The page number goes to the server in a single-entry query map under "page".
            map.put("page", PAGE);
            service.queryMyPointHistory(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<BaseEntity<LinkedList<UserPointHistory>>>() {
                        @Override
                        public void onSuccess(BaseEntity<LinkedList<UserPointHistory>> data) {
                            if (data.isSuccess()) {
                                // PAGE is read when the response arrives, not when the request was
                                // sent. After a refresh it is 1, so the old rows are cleared and
                                // page one's rows replace them.
                                if (PAGE == 1) {
                                    adapter.clear();
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.addAll(data.getData());
                                // Appends the page's rows after the ones already shown. The clear
                                // above runs first only for page one.
                                adapter.notifyDataSetChanged();
                                statusView.showContent();
                            } else {
                                statusView.showError();
                            }
                        }

                        // A failed page shows the error state; its retry asks for the same PAGE again.
                        @Override
                        public void onFail(Throwable e) {
                            statusView.showError();
                        }
                    });
        }
    }
}
