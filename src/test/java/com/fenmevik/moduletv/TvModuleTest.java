/*
 * Exercises the TV module's pages under Robolectric: the TV activity with its two tabs, the
 * on-demand list and detail, the live content fragment with its programme guide, and the broadcast
 * page. Expected values are read from the shared server's tv_lives and tv_vods data. Every
 * activity opened through open is recorded, so closeAll can release all players and then take each
 * page through pause, stop and destroy after the test. Fragments come from ARouter routes and are
 * hosted in a recorded AppCompatActivity. play and mediaState are imported from the short-video
 * pager tests.
 */
package com.fenmevik.moduletv;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.webview.MyX5WebView;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.moduletv.mvp.broadcast.BroadcastActivity;
import com.fenmevik.moduletv.mvp.tv.TvActivity;
import com.fenmevik.moduletv.mvp.vodDetail.VodDetailActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.fenmevik.component.commonpage.mvp.doushortvideo.ShortVideoPagerTest.mediaState;
import static com.fenmevik.component.commonpage.mvp.doushortvideo.ShortVideoPagerTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvModuleTest extends AppTestBase {
    /**
     * Controllers of every activity this test opened, in opening order.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        JZVideoPlayer.releaseAllVideos();
        // Players are released first, then each recorded page is taken through pause, stop and
        // destroy so that none outlives the test.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * setup runs the activity up to resumed. Several tests pass a null intent.
     */
    private <A extends Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private ViewGroup host(String path) {
        // No extras are attached. The fragment relies on its own defaults.
        Fragment f = (Fragment) ARouter.getInstance().build(path).navigation(RuntimeEnvironment.getApplication());
        open(AppCompatActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return (ViewGroup) f.getView();
    }

    /**
     * Filters tv_lives by its type string and returns the index-th match. For example,
     * channel("radio", 1) is the second radio entry, however many tv entries come before it. Fewer
     * matches throws IndexOutOfBoundsException.
     */
    private static JsonObject channel(String type, int index) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("tv_lives")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) found.add(e.getAsJsonObject());
        }
        return found.get(index);
    }

    private static JsonArray guide(JsonObject channel) {
        return channel.getAsJsonObject("program").getAsJsonArray("list");
    }

    /**
     * Returns null until a data source is set, so waitFor can poll before the player is set up.
     */
    private static String url(CommonVideoView video) {
        return video.dataSourceObjects == null ? null : String.valueOf(video.getCurrentUrl());
    }

    /**
     * May return null while the page is not yet inflated, which is why callers check for null
     * first.
     */
    private static RecyclerView rows(ViewGroup page) {
        return page.findViewById(R.id.recyclerView);
    }

    private static String s(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void tvTabsChangingPagePausesThePlayingAndReleasesThePreparingVideo() {
        TvActivity page = open(TvActivity.class, null);
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        assertEquals("直播", tabs.getTabAt(0).getText());
        assertEquals("点播", tabs.getTabAt(1).getText());
        // A player added by hand to the container, so its state can be followed across tab
        // changes.
        CommonVideoView video = new CommonVideoView(page);
        ((ViewGroup) page.findViewById(R.id.tv_container)).addView(video);
        video.setUp("http://vod.example/x.mp4", 0);
        play(video);
        // Moving to the second tab pauses the playing video but keeps it as the current player.
        tabs.getTabAt(1).select();
        shadowOf(page.getMainLooper()).idle();
        assertSame(video, JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, video.currentState);
        assertEquals(ShadowMediaPlayer.State.PAUSED, mediaState());

        // Restarted, the video is only preparing. Moving back to the first tab then releases it:
        // no current player remains and its state returns to normal.
        video.startVideo();
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        tabs.getTabAt(0).select();
        shadowOf(page.getMainLooper()).idle();
        assertNull(JZVideoPlayerManager.getCurrentJzvd());
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
    }

    @Test
    public void liveH5LoadsTheFirstTvLivesPage() {
        TvActivity page = open(TvActivity.class, null);
        // MyX5WebView exposes the WebView through getView.
        WebView web = (WebView) ((MyX5WebView) page.findViewById(R.id.web_view)).getView();
        // The live tab loads the first tv channel's share_url.
        waitFor(() -> s(channel("tv", 0), "share_url").equals(shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void onDemandListOpensTheProgrammeThatPlays() {
        ViewGroup list = host("/tv/tv_vod_fragment");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        JsonArray vods = server.data().getAsJsonArray("tv_vods");
        waitFor(() -> rows.getChildCount() == vods.size());
        assertTrue(texts(rows).contains(s(vods.get(1), "title")));
        rows.getChildAt(1).performClick();
        // A one-slot holder keeps the intent once found. getNextStartedActivity consumes it, and
        // the null check short-circuits further fetches.
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        VodDetailActivity detail = open(VodDetailActivity.class, started[0]);
        CommonVideoView video = detail.findViewById(R.id.videoPlayer);
        // The detail plays the tapped programme's video_url and shows its title in both the
        // toolbar and the player.
        waitFor(() -> s(vods.get(1), "video_url").equals(url(video)));
        assertEquals(s(vods.get(1), "title"), ((TextView) detail.findViewById(R.id.public_toolbar_title)).getText().toString());
        assertEquals(s(vods.get(1), "title"), video.titleTextView.getText().toString());
    }

    @Test
    public void unknownProgrammeOnDemandSaysSoAndPlaysNothing() {
        // The id goes in as an int extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VodDetailActivity.class).putExtra("id", 999);
        CommonVideoView video = open(VodDetailActivity.class, intent).findViewById(R.id.videoPlayer);
        waitFor(() -> "节目不存在".equals(ShadowToast.getTextOfLatestToast()));
        // No data source is ever set for an unknown programme.
        assertNull(video.dataSourceObjects);
    }

    @Test
    public void liveContentPlaysTheFirstChannelAndShowsItsGuide() {
        JsonObject tv = channel("tv", 0);
        ViewGroup page = host("/tv/tv_live_content_fragment");
        CommonVideoView video = page.findViewById(R.id.videoPlayer);
        // The first tv channel plays its epg address.
        waitFor(() -> s(tv, "epg").equals(url(video)));
        waitFor(() -> rows(page) != null && rows(page).getChildCount() == guide(tv).size());
        RecyclerView rows = rows(page);
        JsonElement first = guide(tv).get(0);
        // The time is formatted with the default time zone, so the test's expectation follows
        // whatever zone it runs in.
        String hhmm = new SimpleDateFormat("HH:mm").format(new Date(first.getAsJsonObject().get("play_time").getAsLong()));
        assertEquals(hhmm + "\n" + s(first, "program_title") + "\n回看\n", texts(rows.getChildAt(0)));

        // the same fragment gets a new view (detached, attached again): its pager shows the room page again
        play(video);
        FragmentManager fm = ((AppCompatActivity) page.getContext()).getSupportFragmentManager();
        Fragment content = fm.findFragmentById(android.R.id.content);
        fm.beginTransaction().detach(content).commitNow();
        fm.beginTransaction().attach(content).commitNow();
        ViewGroup again = (ViewGroup) content.getView();
        waitFor(() -> rows(again) != null && rows(again).getChildCount() == guide(tv).size());
    }

    @Test
    public void guideTapsReplayPastWindowsPlayLiveAndRefuseFutureOnes() {
        // Sample-data programme guide for the first tv channel.
        JsonObject tv = channel("tv", 0);
        ViewGroup page = host("/tv/tv_live_content_fragment");
        CommonVideoView video = page.findViewById(R.id.videoPlayer);
        waitFor(() -> rows(page) != null && rows(page).getChildCount() == guide(tv).size() && url(video) != null);
        RecyclerView rows = rows(page);
        int primary = page.getResources().getColor(R.color.public_colorPrimary);
        int plain = page.getResources().getColor(R.color.public_color_4A4A4A);
        // These stay -1 unless the guide holds each status; getChildAt(-1) would then yield no
        // row.
        int live = -1, past = -1, future = -1;
        for (int i = 0; i < guide(tv).size(); i++) {
            int st = guide(tv).get(i).getAsJsonObject().get("program_status").getAsInt();
            // Status 1 is past, 2 is live, and anything else is future. When several entries share
            // a status, the last index wins.
            if (st == 1) past = i; else if (st == 2) live = i; else future = i;
        }
        // Before any tap the live row is highlighted and the past one is plain.
        assertEquals(primary, ((TextView) rows.getChildAt(live).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(plain, ((TextView) rows.getChildAt(past).findViewById(R.id.name)).getCurrentTextColor());

        rows.getChildAt(past).performClick();
        shadowOf(page.getContext().getMainLooper()).idle();
        // The replay window is in seconds: play_time in ms divided by 1000, plus duration. For
        // example, play_time 3600000 and duration 1800 give "/3600,5400" after the epg address.
        // The highlight also moves to the tapped row.
        long start = guide(tv).get(past).getAsJsonObject().get("play_time").getAsLong() / 1000;
        long end = start + guide(tv).get(past).getAsJsonObject().get("duration").getAsLong();
        assertEquals(s(tv, "epg") + "/" + start + "," + end, url(video));
        assertEquals(primary, ((TextView) rows.getChildAt(past).findViewById(R.id.name)).getCurrentTextColor());
        assertEquals(plain, ((TextView) rows.getChildAt(live).findViewById(R.id.name)).getCurrentTextColor());

        // A future programme only shows a toast and leaves the replay playing.
        rows.getChildAt(future).performClick();
        shadowOf(page.getContext().getMainLooper()).idle();
        assertEquals("节目暂未开播", ShadowToast.getTextOfLatestToast());
        assertEquals(s(tv, "epg") + "/" + start + "," + end, url(video));

        // The live row goes back to the bare epg address.
        rows.getChildAt(live).performClick();
        shadowOf(page.getContext().getMainLooper()).idle();
        assertEquals(s(tv, "epg"), url(video));
    }

    @Test
    public void broadcastListsRadioChannelsWithTheirGuideAndPlaysThem() {
        BroadcastActivity page = open(BroadcastActivity.class, null);
        assertEquals("广播", ((TextView) page.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = page.findViewById(R.id.tabLayout);
        CommonVideoView video = page.findViewById(R.id.videoPlayer);
        RecyclerView rows = page.findViewById(R.id.recyclerView);
        JsonObject second = channel("radio", 1);
        // At start the first radio channel plays and the guide has rows.
        waitFor(() -> s(channel("radio", 0), "epg").equals(url(video)) && rows.getChildCount() > 0);
        // Tabs are titled by channel, so the second tab carries the second radio channel's title.
        assertEquals(s(second, "title"), tabs.getTabAt(1).getText());
        assertTrue(texts(rows).contains("回听"));
        // Selecting it switches both the played address and the guide rows to that channel.
        tabs.getTabAt(1).select();
        waitFor(() -> s(second, "epg").equals(url(video)) && rows.getChildCount() == guide(second).size());
        assertTrue(texts(rows).contains(s(guide(second).get(0), "program_title")));
    }
}
