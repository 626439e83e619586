/*
 * Shows a two-column grid of special-page news items for an id and type, with pull-to-refresh,
 * load-more and a loading, error or empty overlay. Dagger supplies the adapter through
 * DaggerSpecialPageComponent, and ARouter fills id, type and name after the view is created.
 * lazyLoadData requests the first page from SpecialPagePresenter, and refresh and retry request it
 * again. The NewsListContract.View callbacks below then settle the refresh layout and switch the
 * overlay.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.commonsdk.utils.ViewUtil;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialNewsAdapter;
import com.fenmevik.component.newstwo.mvp.specialstylepage.SpecialPagePresenter;
import com.fenmevik.component.newstwo.mvp.specialstylepage.di.DaggerSpecialPageComponent;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

@Route(path = "/news/news_readmag_fragment")
public class ReadMagFragment extends BaseLazyLoadFragment<SpecialPagePresenter> implements NewsListContract.View {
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
        return R.layout.newstwo_fragment_readpaper2;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the special-page component with this fragment as its view and injects the @Inject
        // fields, such as mAdapter.
        DaggerSpecialPageComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Route arguments are injected only after super.onViewCreated has returned; each request
        // reads id and type at the moment it is sent.
        ARouter.getInstance().inject(this);
    }




    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void lazyLoadData() {
        // The overlay stays on loading until hideLoading, showError or showEmpty switches it.
        loadingView.showLoading();
        mPresenter.requestDailyList(id, type);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Span count is 2 and no span lookup is set, so each item fills one column; the spacing
        // decoration relies on this.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);

        setRecycleviewSpace();

        // Fixed type value. The refresh and retry lambdas read the field when they fire, so they
        // send this value.
        type = "BLOCK118";

        refreshLayout.setOnRefreshListener(refreshlayout -> mPresenter.requestDailyList(id, type));
        refreshLayout.setOnLoadMoreListener(refreshlayout -> mPresenter.requestLoadMoreList());
        loadingView.setLoadingImage(R.mipmap.loading_news_list);
        loadingView.setOnRetryClickListener(v -> {
            loadingView.showLoading();
            mPresenter.requestDailyList(id, type);
        });
    }

    private void setRecycleviewSpace() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // NO_POSITION (-1) comes back for a view not currently tied to an adapter item,
                // and such a view gets no offsets.
                int index = parent.getChildAdapterPosition(view);
                if (index < 0) {
                    return;
                }

                // Even positions sit in the left column and odd positions in the right. The outer
                // side gets 10 and the inner side 5 (both through ViewUtil.dip2px), so both screen
                // edges get 10 and the gap between columns is 5 + 5 = 10. For example, position 3
                // is odd, so it gets 5 on the left and 10 on the right.
                if (index % 2 == 0) {
                    outRect.left = (int) ViewUtil.dip2px(recyclerView.getContext(), 10);
                    outRect.right = (int) ViewUtil.dip2px(recyclerView.getContext(), 5);

                } else {
                    outRect.left = (int) ViewUtil.dip2px(recyclerView.getContext(), 5);
                    outRect.right = (int) ViewUtil.dip2px(recyclerView.getContext(), 10);
                }

            }

        });
    }


    @Override
    public void hideLoading() {
        loadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading(boolean isLoadMore) {
        // true re-enables load-more after a no-more-data state; false ends load-more and marks
        // that no further pages exist.
        if (isLoadMore) {
            refreshLayout.resetNoMoreData();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError() {
        // Load-more is closed as finished with no more data before the overlay switches to its
        // error state; showEmpty does the same with the empty state.
        hideLoading(false);
        loadingView.showError();
    }

    @Override
    public void showEmpty() {
        hideLoading(false);
        loadingView.showEmpty();
    }
}
