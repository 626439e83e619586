/*
 * Drives the vertical short-video pager activity. open() turns the first count entries of the
 * server's short_videos into beans, routes to the detail page with that list and a start position,
 * and builds the activity from the recorded intent. It returns the controller so tests can also
 * drive pause, stop and destroy. play() and mediaState() are public helpers: one puts a
 * JZVideoPlayer into the playing state through ShadowMediaPlayer, the other reads the state of the
 * MediaPlayer behind the global JZMediaManager. The tests cover playback following the snapped
 * page, moving on when a video completes, staying on the last page, pausing on onPause, and
 * pull-to-refresh reloading.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoPagerTest extends AppTestBase {

    private ActivityController<DouShortVideoDetailActivity> open(int count, int position) {
        ArrayList<DouShortVideoBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // short_videos must hold at least count entries, or get(i) throws.
            list.add(new Gson().fromJson(server.data().getAsJsonArray("short_videos").get(i), DouShortVideoBean.class));
        }
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(RouterHub.COMMON_PAGE_DOU_SHORT_VIDEO_DETAIL_ACTIVITY)
                .withSerializable("dataSelected", list).withInt("position", position).withInt("page", 1)
                .withString("type", "1").withString("id", "30").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(DouShortVideoDetailActivity.class, intent).setup();
    }

    private static JZVideoPlayer player(DouShortVideoDetailActivity a, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
        // position must be on screen.
        return a.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.jz_video);
    }

    /** Starts the player as the system would: its texture's surface arrives, the media player prepares and plays. */
    public static void play(JZVideoPlayer v) {
        // Media of 60000 ms with no preparation delay, so prepare completes on the next looper
        // turn.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 0);
        // Schedules the video-rendering-start info 1 ms into playback.
        media.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Registers that media for the player's own URL, so the shadow player has a duration and
        // an info event for that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(v.getCurrentUrl().toString()), media);
        v.startVideo();
        // Calls the texture's surface-available callback by hand with a 1x1 SurfaceTexture.
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1, 1);
        waitFor(() -> {
            // Each poll moves the main looper 1 ms, so the shadow's scheduled prepare and info
            // events fire until the player reports PLAYING.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            return v.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING;
        });
    }

    public static ShadowMediaPlayer.State mediaState() {
        // Only valid while JZMediaSystem is the media interface, since the cast reaches into its
        // mediaPlayer.
        return shadowOf(((JZMediaSystem) JZMediaManager.instance().jzMediaInterface).mediaPlayer).getState();
    }

    private static void swipeTo(DouShortVideoDetailActivity a, int position) {
        a.recyclerView.smoothScrollToPosition(position);
        // smoothScrollToPosition is asynchronous, so the wait needs both the new current page and
        // an idle scroll state.
        waitFor(() -> a.currentPosition == position && a.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    @Test
    public void pagerPlaysTheSnappedVideoAdvancesOnCompletionAndCloses() {
        ActivityController<DouShortVideoDetailActivity> c = open(3, 0);
        DouShortVideoDetailActivity a = c.get();
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
        assertEquals("videos/501.mp4", player(a, 0).getCurrentUrl());

        JZVideoPlayer first = player(a, 0);
        // The first video is started before the swipe, so the test can see it reset once page 1
        // snaps in.
        first.startVideo();
        swipeTo(a, 1);
        assertSame(player(a, 1), JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, player(a, 1).currentState);
        // The snapped page's player becomes the current one and starts preparing, and the first
        // player goes back to NORMAL.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, first.currentState);

        player(a, 1).onAutoCompletion();
        // Completion on page 1 scrolls on to page 2 and makes its player the current one.
        waitFor(() -> a.currentPosition == 2 && a.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertSame(player(a, 2), JZVideoPlayerManager.getCurrentJzvd());
        player(a, 2).onAutoCompletion();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Completion on the last page (2 of 0..2) leaves the position at 2.
        assertEquals(2, a.currentPosition);


        a.findViewById(R.id.backId).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void leavingThePagePausesThePlayingVideo() {
        ActivityController<DouShortVideoDetailActivity> c = open(1, 0);
        JZVideoPlayer video = player(c.get(), 0);
        play(video);
        assertEquals(ShadowMediaPlayer.State.STARTED, mediaState());
        c.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, video.currentState);
        // Pausing the activity pauses both the player's UI state and the underlying MediaPlayer.
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaState());
        c.stop().destroy();
    }

    @Test
    public void pullToRefreshReloadsTheColumnsVideosOfThatType() {
        DouShortVideoDetailActivity a = open(1, 0).get();
        SmartRefreshLayout layout = a.findViewById(R.id.refreshLayoutId);
        // setRefreshing marks the layout as refreshing. The private refreshListener is then called
        // directly, so the wait below only ends once the reload has finished.
        layout.setRefreshing(true);
        ((OnRefreshListener) ReflectionHelpers.getField(layout, "refreshListener")).onRefresh(layout);
        waitFor(() -> !layout.isRefreshing());
        assertEquals(3, a.mData.size());
        // The reload replaces the single opening item with three, the third having id "503".
        assertEquals("503", a.mData.get(2).getId());
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
    }
}
