/*
 * Shows the activities in a RecyclerView with pull-to-refresh and load-more, backed by mData and
 * the page counter. Every load goes through the presenter's list(page), and loadList and
 * loadListError then adjust mData, page and the LoadingLayout. The first load comes from
 * lazyLoadData, and a post on the detail's shared event tag reloads from page 1. Tapping a row or
 * its button opens the detail or sign-up route with that row's id.
 */
package com.fenmevik.component.moduleactivity.mvp.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonres.base.adapter.BaseViewHolder;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.moduleactivity.R;
import com.fenmevik.component.moduleactivity.R2;
import com.fenmevik.component.moduleactivity.mvp.list.di.DaggerActivityListComponent;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.fenmevik.component.moduleactivity.mvp.list.holder.ActivityListHolder;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/** The activities, 10 a page; a sign-up elsewhere reloads them. */
@Route(path = "/activity/activity_list_fragment", name = "活动列表")
public class ActivityListFragment extends BaseLazyLoadFragment<ActivityListPresenter> implements ActivityListContract.View {
    @BindView(R2.id.activity_list_recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.activity_list_refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.activity_list_loading_view)
    LoadingLayout loadingLayout;

    /**
     * Rows shown by the adapter. open reads ids from it by adapter position, so it must stay in
     * the same order as the adapter's rows.
     */
    private final List<ActivityEntity> mData = new ArrayList<>();
    /**
     * The page last requested. Load-more raises it before the call, and a failed load-more lowers
     * it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_list;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerActivityListComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadingLayout.setLoadingImage(R.mipmap.loading_news_list);
        loadingLayout.setOnRetryClickListener(v -> reload());
        refreshLayout.setOnRefreshListener(layout -> {
            page = 1;
            // Clears an earlier end-of-data mark, so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false);
            mPresenter.list(page);
        });
        // The pre-increment requests the next page, for example page 2 after the first load.
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.list(++page));
        BaseRecyclerAdapter<ActivityEntity> adapter = new BaseRecyclerAdapter<ActivityEntity>(mData, R.layout.activity_item_list) {
            @Override
            public BaseViewHolder<ActivityEntity> createHolder(View itemView, int viewType, int position) {
                ActivityListHolder holder = new ActivityListHolder(itemView);
                // Reads the position at click time rather than at creation, because a holder is
                // reused for other rows.
                holder.btn.setOnClickListener(v -> open("/activity/activity_sign_up", holder.getAdapterPosition()));
                return holder;
            }
        };
        adapter.setOnItemClickListener(position -> open("/activity/activity_detail", position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void open(String path, int position) {
        // NO_POSITION is returned while a row is being removed or relaid out, and indexing mData
        // with it would fail.
        if (position == RecyclerView.NO_POSITION) return;
        ARouter.getInstance().build(path).withString("id", String.valueOf(mData.get(position).getId())).navigation(getActivity());
    }

    @Override
    public void lazyLoadData() {
        reload();
    }

    @Subscriber(tag = "tv/activity_detail_and_list_do_something")
    private void reload(Object event) {
        // Skips the event while the views are not bound and loadingLayout is still null.
        if (loadingLayout != null) reload();
    }

    private void reload() {
        page = 1;
        refreshLayout.setNoMoreData(false);
        loadingLayout.showLoading();
        mPresenter.list(page);
    }

    @Override
    public void loadList(List<ActivityEntity> list) {
        // Only a first-page result replaces mData; later pages are appended.
        if (page == 1) mData.clear();
        if (list != null) mData.addAll(list);
        // A page with fewer than 10 items, or none at all, is taken as the last one. For example,
        // a second page of 4 rows makes mData 14 and disables load-more.
        if (list == null || list.size() < 10) refreshLayout.finishLoadMoreWithNoMoreData();
        recyclerView.getAdapter().notifyDataSetChanged();
        if (mData.isEmpty()) loadingLayout.showEmpty();
        else loadingLayout.showContent();
    }

    @Override
    public void loadListError() {
        // A failed load-more steps page back, so the next attempt asks for the same page and the
        // shown rows stay. A failed first page shows the error state.
        if (page > 1) page--;
        else loadingLayout.showError();
    }

    @Override
    public void hideLoading() {
        // Stops both indicators, since the view does not track which kind of load just ended.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
