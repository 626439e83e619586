/*
 * Shows a single-column list of special-page news items, reached at
 * /news/short_video_list_fragment with id, type and name. It uses the same presenter, adapter
 * type, Dagger component and view callbacks as ReadMagFragment, but has its own layout and a
 * vertical LinearLayoutManager with no item spacing. lazyLoadData shows the loading overlay and
 * asks SpecialPagePresenter for the first page. Pull-to-refresh and retry repeat that request, and
 * load-more asks for the next page.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialNewsAdapter;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialPagePresenter;
import com.fenmevik.component.newstwo.mvp.specialstylepage.di.DaggerSpecialPageComponent;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

@Route(path = "/news/short_video_list_fragment")
public class ShortVideoFragment extends BaseLazyLoadFragment<SpecialPagePresenter> implements NewsListContract.View {
    @BindView(R2.id.recyclerViewId)
    RecyclerView recyclerView;

    @BindView(R2.id.loadingView)
    LoadingLayout loadingView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    @Inject
    SpecialNewsAdapter mAdapter;

    @Autowired(name = "id")
    String id;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "name")
    String name;

    @Override
    protected int getLayoutId() {
        return R.layout.short_video_list_fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component injects the @Inject fields, including mAdapter, with this fragment as the
        // contract view.
        DaggerSpecialPageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Route extras are injected only after super.onViewCreated has returned.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void lazyLoadData() {
        loadingView.showLoading();
        mPresenter.requestDailyList(id, type);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        // This constant replaces whatever type the field holds at this point. The refresh and
        // retry lambdas read the field when they fire, so they send this value.
        type = "BLOCK97";

        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.requestDailyList(id, type));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> mPresenter.requestLoadMoreList());
        loadingView.setLoadingImage(R.mipmap.loading_news_list);
        loadingView.setOnRetryClickListener(v -> {
            loadingView.showLoading();
            mPresenter.requestDailyList(id, type);
        });
    }


    @Override
    public void hideLoading() {
        // Ends a pending refresh and a pending load-more, whichever of the two started the
        // request.
        loadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading(boolean isLoadMore) {
        // true clears an earlier no-more-data state so paging can resume; false stops load-more
        // until it is reset.
        if (isLoadMore) {
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError() {
        // Load-more is closed with no more data before the overlay switches to its error state;
        // showEmpty does the same before switching to the empty state.
        hideLoading(false);
        loadingView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading(false);
        loadingView.showEmpty();
    }
}
