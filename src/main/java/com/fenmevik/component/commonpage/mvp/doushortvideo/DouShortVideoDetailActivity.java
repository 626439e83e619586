/*
 * Shows a full-screen vertical pager of short videos, opened with a list, start position, page,
 * type and id passed through the router. The passed list is copied into the injected data list,
 * and a PagerSnapHelper makes each swipe stop on one item. When scrolling settles, every player is
 * released and the snapped item's player is started. currentPosition tracks the snapped item, so
 * the "next play" event can scroll to the following video. The presenter gets id, type and page
 * and serves pull-to-refresh, which hideLoading ends. Playback pauses in onPause and is released
 * in onDestroy.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.R2;
import com.fenmevik.component.commonpage.mvp.doushortvideo.di.DaggerDouShortVideoComponent;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import org.simple.eventbus.Subscriber;

@Route(path = "/common_page/common_page_dou_short_video_detail_activity", name = "抖短视频详情页")
public class DouShortVideoDetailActivity extends BaseActivity<DouShortVideoPresenter> implements DouShortVideoContract.View {
    /**
     * Routed list of videos to show; initData copies it into mData, so it must be present.
     */
    @Autowired(name = "dataSelected")
    ArrayList<DouShortVideoBean> list;
    @Autowired(name = "position")
    int startPlayPosition;
    @Autowired(name = "page")
    int page;
    @Autowired(name = "type")
    String type;
    @Autowired(name = "id")
    String id;
    @Inject
    BaseRecyclerAdapter adapter;
    @Inject
    ArrayList<DouShortVideoBean> mData;
    @BindView(R2.id.recyclerViewId)
    RecyclerView recyclerView;
    @BindView(R2.id.refreshLayoutId)
    SmartRefreshLayout refreshLayout;

    @Inject
    LinearLayoutManager linearLayoutManager;
    @Inject
    PagerSnapHelper snapHelper;

    boolean isLoading;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // ARouter fills the routed fields here, before initData reads `list`, `startPlayPosition`,
        // `id`, `type` and `page`.
        ARouter.getInstance().inject(this);
        DaggerDouShortVideoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.commonpage_activity_doushortvideo;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Pull-to-refresh asks the presenter for the list again using the routed id and type.
        refreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.requestDailyList(id, type));
        mData.addAll(list);
        // Starting at the routed position lets the next-play event work even before the user has
        // scrolled.
        currentPosition = startPlayPosition;
        mPresenter.setData(id, type, page);
        // A new PagerSnapHelper replaces the injected one and is attached here. The scroll
        // listener asks this same instance for the snapped view, so the two must stay the same
        // object.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(startPlayPosition);
        addListener();
    }

    private void addListener() {
        // Playback is chosen only when scrolling becomes idle, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断状态,留意并没有用item具体view和座标去判断,
                // 而是用已经提供好的LinearLayoutManager的方法
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //stop了
                    //一：获取到最后剩余的View
                    //三：释放所有JzVideo,或者说暂停所有视频
                    //四：根据被最后被选中的出来暂停的View所在的ID,从而获取到child
                    //五：根据Child获取到ViewHolder
                    //六：从viewHolder中获取到JzVideoid
                    //七：直接play
                    View near_the_centre_view = snapHelper.findSnapView(linearLayoutManager);
                    // findSnapView returns null when the layout manager has no child to snap to,
                    // and then nothing changes.
                    if (near_the_centre_view == null)
                        return;
                    // Releasing every player before starting the snapped one keeps only one video
                    // playing at a time.
                    JZVideoPlayer.releaseAllVideos();
                    // The snapped item's adapter position becomes currentPosition, which
                    // startNextVideo reads.
                    int position = linearLayoutManager.getPosition(near_the_centre_view);
                    currentPosition = position;
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
                    JZVideoPlayerStandard jzvd = viewHolder.itemView.findViewById(R.id.jz_video);
                    //判断是否滑到顶部或底部
                    if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 ||
                            linearLayoutManager.findLastCompletelyVisibleItemPosition() == (recyclerView.getAdapter().getItemCount() - 1)) {
                        jzvd.startVideo();
                    } else {
                        // In the middle of the list the video starts only when no player holds the
                        // shared texture (6.2.12 keeps it in JZMediaManager). At either end it always starts.
                        if (cn.jzvd.JZMediaManager.textureView == null) {
                            jzvd.startVideo();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    /**
     * Clears the loading flag once the presenter reports a successful load.
     */
    @Override
    public void loadSuccess() {
        isLoading = false;
    }

    /**
     * Handles the next-play event bus tag. With 5 items and currentPosition 3, 5 > 4, so the view
     * scrolls to item 4. At currentPosition 4, 5 > 5 is false and nothing happens. The smooth
     * scroll ends in the idle state, so the scroll listener starts the new video.
     */
    @Subscriber(tag = "commonpagedou_short_video_next_play")
    private void startNextVideo(Object e) {
        if (mData.size() > currentPosition + 1)
            recyclerView.smoothScrollToPosition(currentPosition + 1);
    }

    /**
     * Stays -1 only until initData sets it to the routed start position.
     */
    int currentPosition = -1;

    @OnClick({R2.id.backId})
    public void onClick(View v) {
        if (v.getId() == R.id.backId) {
            finish();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * Ends the refresh animation and resets the no-more-data state after the presenter finishes a
     * request.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.resetNoMoreData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current player when the activity leaves the foreground.
        JZVideoPlayerStandard.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        // All players are released before the activity is torn down.
        JZVideoPlayerStandard.releaseAllVideos();
        super.onDestroy();
    }

    /**
     * Returns the activity itself for the view contract.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
