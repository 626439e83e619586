/*
 * Paged news list for a single column without a town filter, set up like NewsListFragment and
 * reporting through the same View methods. The hosting activity creates it with buildInstance, and
 * ARouter injection runs again after the view is created. First-page loads, refresh and retry all
 * call simpleRequestDailyList(id). Load-more always calls simpleRequestLoadMoreList, which takes
 * no id, so paging relies on state the presenter keeps. Inline videos are released when their row
 * scrolls off (except in full screen) and on destroy.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.fragment.BaseLazyLoadFragment;
import com.fenmevik.component.commonres.base.fragment.FragmentBackHandler;
import com.fenmevik.component.commonres.loadinglayout.LoadingLayout;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.fenmevik.component.newstwo.mvp.list.di.DaggerNewsListFragmentComponent;
import com.jess.arms.di.component.AppComponent;
import com.lzy.widget.HeaderScrollHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import javax.inject.Inject;

@Route(path = "/news/simple_news_list_fragment")
public class SimpleNewsListFragment extends BaseLazyLoadFragment<NewsListPresenter> implements NewsListContract.View, HeaderScrollHelper.ScrollableContainer, FragmentBackHandler {

    @Inject
    NewsAdapter mAdapter;
    @Inject
    LinearLayoutManager linearLayoutManager;

    /**
     * Public so buildInstance and other callers can set it without going through route arguments.
     */
    @Autowired(name = "id")
    public String id;
    @Autowired(name = "name")
    public String name;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.LoadingView)
    LoadingLayout LoadingView;

    @Override
    public void lazyLoadData() {
        // Always the unfiltered request; this fragment has no town id.
        mPresenter.simpleRequestDailyList(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Reuses NewsListFragment's Dagger component, which injects the adapter, layout manager
        // and presenter for this fragment too.
        DaggerNewsListFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * Fields are assigned directly; the empty arguments bundle lets the ARouter injection keep
     * them.
     */
    public static SimpleNewsListFragment buildInstance(String id, String name) {
        SimpleNewsListFragment simpleNewsListFragment = new SimpleNewsListFragment();
        simpleNewsListFragment.id = id;
        simpleNewsListFragment.name = name;
        simpleNewsListFragment.setArguments(new Bundle());
        return simpleNewsListFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup, so values injected here replace whatever id and name
        // held before.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Fixed size and a 20-row view cache, the same settings as NewsListFragment.
        recyclerView.setItemViewCacheSize(20);

        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.simpleRequestDailyList(id));
        // Unlike NewsListFragment, there is no canLoadMore check; the presenter's load-more call
        // is made unconditionally.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.simpleRequestLoadMoreList());

        LoadingView.setLoadingImage(R.mipmap.loading_news_list);
        // Retry from the error state repeats the first-page request for id.
        LoadingView.setOnRetryClickListener(v -> mPresenter.simpleRequestDailyList(id));
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                JZVideoPlayer videoPlayer = view.findViewById(R.id.video_player);
                // Acts only when the detached row holds the video that is playing now; other rows
                // leave playback alone.
                if (videoPlayer != null && JZUtils.dataSourceObjectsContainsUri(videoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                    JZVideoPlayer currentJzvd = JZVideoPlayerManager.getCurrentJzvd();
                    // 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != JZVideoPlayer.SCREEN_WINDOW_FULLSCREEN) {
                        JZVideoPlayer.releaseAllVideos();
                    }
                }
            }
        });

    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showError() {
        LoadingView.showError();
    }

    @Override
    public void showEmpty() {
        // Marks the footer as having no more data first, so an empty list doesn't offer load-more.
        hideLoading(false);
        LoadingView.showEmpty();
    }

    @Override
    public void showLoading() {
        LoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, whichever was running.
        LoadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading(boolean hasMore) {
        // true restores the load-more footer and false shows the no-more-data footer; neither ends
        // an animation.
        if (hasMore)
            refreshLayout.resetNoMoreData();
        else
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void setData(@Nullable Object data) {
    }


    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any video still playing when the fragment is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public boolean onBackPressed() {
        // true tells the host the video player handled the back press.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return false;
    }

}
