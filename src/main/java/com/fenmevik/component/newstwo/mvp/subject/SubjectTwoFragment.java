/*
 * Shows a routed news-subject list in a RecyclerView laid out by an injected GridLayoutManager,
 * with pull-to-refresh, paging and a LoadingLayout overlay. It takes the same subject component
 * and SubjectOnePresenter as SubjectOneFragment and differs only in its layout, its layout manager
 * and the named bindings it asks for. ARouter fills id and type in onViewCreated, and every
 * first-page request sends both. The presenter's NewsListContract.View callbacks then move the
 * overlay and the refresh footer between their states.
 */
package com.fenmevik.component.newstwo.mvp.subject;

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
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.NewsListContract;
import com.fenmevik.component.newstwo.mvp.subject.di.DaggerSubjectComponent;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;
import javax.inject.Named;

@Route(path = "/news/subject_two_list_fragment", name = "专题一排二个")
public class SubjectTwoFragment extends BaseLazyLoadFragment<SubjectOnePresenter> implements NewsListContract.View {
    /**
     * Read from the fragment arguments in onViewCreated; null before that or when the argument is
     * absent.
     */
    @Autowired(name = "id")
    String id;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "name")
    String name;

    @BindView(R2.id.recyclerView) RecyclerView recyclerView;
    /**
     * The "TwoManager" and "TwoAdapter" keys must match the provider names in the subject
     * component; otherwise Dagger cannot resolve these fields.
     */
    @Inject @Named("TwoManager") GridLayoutManager mLayoutManager;
    @Inject @Named("TwoAdapter")
    SubjectTwoAdapter mAdapter;
    @BindView(R2.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @BindView(R2.id.loadinglayoutId) LoadingLayout loadingView;


    @Override
    public void lazyLoadData() {
        // Shows the loading overlay first so stale or empty content is hidden until the presenter
        // reports back.
        loadingView.showLoading();
        mPresenter.requestDailyList(id, type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_subjecttwo;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Passes this fragment as the component's view, so the presenter built there reports to
        // this screen and not to SubjectOneFragment.
        DaggerSubjectComponent
                .builder()
                .appComponent(appComponent)
                .view(SubjectTwoFragment.this)
                .build()
                .inject(SubjectTwoFragment.this);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any request, since lazyLoadData, refresh and retry all read id and type.
        ARouter.getInstance().inject(SubjectTwoFragment.this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Uses the injected grid manager, so the adapter must handle the grid's span layout.
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setAdapter(mAdapter);
        // Refresh reloads the first page, and load-more leaves the next-page state to the
        // presenter.
        refreshLayout.setOnRefreshListener(layout -> mPresenter.requestDailyList(id, type));
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.requestLoadMoreList());
        loadingView.setLoadingImage(R.mipmap.loading_news_list);
        // The error overlay's retry button restarts the same first-page load as lazyLoadData.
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
        // Shows the list and ends whichever refresh or load-more animation is running.
        loadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    @Override
    public void hideLoading(boolean hasMoreData) {
        // Either re-enables paging after a refresh that found more data, or pins the footer in its
        // no-more-data state.
        if(hasMoreData) {
            refreshLayout.resetNoMoreData();
        }else{
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showError() {

        // Ends paging before switching the overlay to its error view.
        hideLoading(false);
        loadingView.showError();
    }

    @Override
    public void showEmpty() {

        // Ends paging before switching the overlay to its empty view.
        hideLoading(false);
        loadingView.showEmpty();
    }

}
