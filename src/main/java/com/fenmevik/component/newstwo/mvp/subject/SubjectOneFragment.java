/*
 * Shows a routed news-subject list in a vertical RecyclerView inside a pull-to-refresh layout,
 * with a LoadingLayout overlay for the loading, content, empty and error states. The subject
 * Dagger component fills the named layout manager and adapter in setupFragmentComponent, and
 * ARouter fills id, type and name in onViewCreated. initData then wires the list and its
 * listeners. Loads start from lazyLoadData, pull-to-refresh or retry, and each sends id and type
 * to the presenter, while paging calls requestLoadMoreList. The presenter answers through the
 * NewsListContract.View callbacks, which set both the overlay and the refresh layout's footer
 * state.
 */
package com.fenmevik.component.newstwo.mvp.subject;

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
import com.fenmevik.component.newstwo.mvp.subject.di.DaggerSubjectComponent;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;
import javax.inject.Named;

@Route(path = "/news/subject_one_list_fragment", name = "专题一排一个")
public class SubjectOneFragment extends BaseLazyLoadFragment<SubjectOnePresenter> implements NewsListContract.View {
    /**
     * Route argument keys; the fields stay null until ARouter injection runs in onViewCreated, so
     * no request may be sent before that.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "name")
    String name;

    @BindView(R2.id.recyclerView) RecyclerView recyclerView;
    @Inject @Named("OneManager") LinearLayoutManager  mLayoutManager;
    @Inject @Named("OneAdapter") SubjectOneAdapter mAdapter;
    @BindView(R2.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R2.id.loadinglayoutId) LoadingLayout loadingView;



    @Override
    public void lazyLoadData() {
        // Covers the list with the loading overlay before the first request; it stays up until
        // hideLoading, showEmpty or showError replaces it.
        loadingView.showLoading();
        mPresenter.requestDailyList(id, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_subjectone;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the subject component from the app-wide component with this fragment as its view,
        // then injects this fragment's @Inject fields; SubjectTwoFragment builds the same
        // component class.
        DaggerSubjectComponent
                .builder()
                .appComponent(appComponent)
                .view(SubjectOneFragment.this)
                .build()
                .inject(SubjectOneFragment.this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Copies id, type and name out of the fragment arguments so the later requests carry them.
        ARouter.getInstance().inject(SubjectOneFragment.this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Relies on the injected manager and adapter already being in place.
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Refresh repeats the first-page request with the same id and type, while load-more passes
        // no arguments, so the presenter must keep the paging position itself.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.requestDailyList(id, type));
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.requestLoadMoreList());

        loadingView.setLoadingImage(R.mipmap.loading_news_list);
        // Retry puts the loading overlay back before repeating the first-page request, mirroring
        // lazyLoadData.
        loadingView.setOnRetryClickListener(v -> {
                loadingView.showLoading();
                mPresenter.requestDailyList(id, type);
            }
        );

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void hideLoading() {
        // Closes both the refresh and the load-more indicators, because either one may have
        // started the request that just finished.
        loadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading(boolean hasMoreData) {
        // True clears an earlier no-more-data footer so paging can resume after a refresh; false
        // marks the list as finished so load-more stops.
        if(hasMoreData) {
            refreshLayout.resetNoMoreData();
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError() {
        // Closes the load-more footer as finished before showing the error overlay;
        // hideLoading(boolean) never calls showContent, so the overlay is what remains.
        hideLoading(false);
        loadingView.showError();
    }

    @Override
    public void showEmpty() {
        // Same order as showError: the footer is marked finished, then the empty overlay covers
        // the list.
        hideLoading(false);
        loadingView.showEmpty();
    }

}
