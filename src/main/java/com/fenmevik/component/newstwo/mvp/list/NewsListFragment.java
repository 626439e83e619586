/*
 * Shows one news column as a paged list, with pull-to-refresh, load-more and a retry button, all
 * driven through NewsListPresenter. ARouter fills id, name and categoryTownId from the arguments
 * after the view is created. Each request entry point picks between the plain column request and
 * the town-filtered one using the same test on categoryTownId. The presenter reports back through
 * the View methods, which switch the LoadingLayout state and end the SmartRefreshLayout
 * animations. Inline video players are released when their row scrolls off, except in full screen,
 * and again when the fragment is destroyed.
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

@Route(path = "/news/news_list_fragment")
@SuppressWarnings({"deprecation", "ConstantConditions"})
public class NewsListFragment extends BaseLazyLoadFragment<NewsListPresenter> implements NewsListContract.View, HeaderScrollHelper.ScrollableContainer, FragmentBackHandler {

    // Provided by the Dagger component built in setupFragmentComponent, so it is null until that
    // runs.
    @Inject
    NewsAdapter mAdapter;
    @Inject
    LinearLayoutManager linearLayoutManager;

    @Autowired(name = "id")
    protected String id;
    @Autowired(name = "name")
    protected String name;
    // 0 and -1 both mean no town filter; any other value is passed to the server as
    // category_town_id.
    @Autowired(name = "category_town_id")
    protected int categoryTownId;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.LoadingView)
    LoadingLayout LoadingView;

    // Example: categoryTownId 0 calls requestDailyList(id), while 12 calls
    // requestDailyListWithCategoryTownId(id, 12).
    @Override
    public void lazyLoadData() {
        if (categoryTownId == 0 || categoryTownId == -1)
            mPresenter.requestDailyList(id);
        else
            mPresenter.requestDailyListWithCategoryTownId(id, categoryTownId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.newstwo_fragment_news;
    }

    // Builds the Dagger component with this fragment as the View, which also injects mAdapter,
    // linearLayoutManager and the presenter.
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerNewsListFragmentComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and overwrites id, name and categoryTownId from the
        // arguments, so a subclass that wants other values must set them after this call.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter changes won't resize the list itself,
        // and the cache keeps up to 20 detached rows before recycling them.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);

        // Pull-to-refresh reloads the first page with the same filter choice as lazyLoadData.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (categoryTownId == 0 || categoryTownId == -1)
                mPresenter.requestDailyList(id);
            else
                mPresenter.requestDailyListWithCategoryTownId(id, categoryTownId);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // When the presenter reports no further pages, a load-more gesture reloads the first
            // page instead of requesting the next one.
            if (mPresenter.canLoadMore) {
                if (categoryTownId == 0 || categoryTownId == -1)
                    mPresenter.requestLoadMoreList();
                else
                    mPresenter.requestLoadMoreListWithCategoryTownId(categoryTownId);
            } else {
                if (categoryTownId == 0 || categoryTownId == -1)
                    mPresenter.requestDailyList(id);
                else
                    mPresenter.requestDailyListWithCategoryTownId(id, categoryTownId);
            }
        });

        LoadingView.setLoadingImage(R.mipmap.loading_news_list);
        // The retry button on the error state repeats the first-page request.
        LoadingView.setOnRetryClickListener(v -> {
            if (categoryTownId == 0 || categoryTownId == -1)
                mPresenter.requestDailyList(id);
            else
                mPresenter.requestDailyListWithCategoryTownId(id, categoryTownId);
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a video_player view return null here and are ignored.
                JZVideoPlayer videoPlayer = view.findViewById(R.id.video_player);
                // Only acts when the row leaving the screen holds the video currently playing, so
                // scrolling past other video rows does not stop playback.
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
        // Marks the footer as having no more data before showing the empty state, so load-more
        // isn't offered on an empty list.
        hideLoading(false);
        LoadingView.showEmpty();
    }

    @Override
    public void showLoading() {
        LoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and the load-more animation, since the caller doesn't say which
        // gesture started the request.
        LoadingView.showContent();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void hideLoading(boolean hasMore) {
        // Only switches the no-more-data footer; it does not end the refresh or load-more
        // animation.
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


    // Hands the RecyclerView to HeaderScrollHelper.ScrollableContainer users so they can track
    // this list's scroll position.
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
        // Stops any video still playing once the fragment goes away.
        JZVideoPlayer.releaseAllVideos();
    }


    @Override
    public boolean onBackPressed() {
        // Returns true when JZVideoPlayer.backPress consumed the back press, so the host skips its
        // own handling; otherwise false.
        if (JZVideoPlayer.backPress()) {
            return true;
        }
        return  false;
    }
}
