/*
 * Tests the home navigation, its tab adapter, the channel dialog and the header buttons in
 * Robolectric. Before each test, the server's menu "1" is replaced with three tabs in "sub" and
 * one channel in "other", and a one-tab menu "v6" is added. After each test, the earlier menu "1"
 * comes back and advert_top is emptied. The home helper waits for the three tab titles and the
 * weather text, so later steps find the home loaded. The channel tests log in a newly added server
 * user and check that the edited order is saved into that user's menus.
 */
package com.fenmevik.component.newstwo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.newschanneldialog.*;
import com.fenmevik.component.commonres.base.fragment.FragmentBackHandler;
import com.fenmevik.component.commonservice.newschanneldialog.Channel;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.component.mine.mvp.indexMine.MineActivity;
import com.fenmevik.component.modulesearch.SearchActivity;
import com.fenmevik.component.newstwo.mvp.activityfact.*;
import com.fenmevik.component.newstwo.mvp.navigation.*;
import com.fenmevik.component.newstwo.mvp.navigation.entity.MenuEntity;
import com.fenmevik.component.weather.WeatherActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.fenmevik.yunhe.mvp.main.MainActivity;
import com.google.gson.*;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import cn.jzvd.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeNavigationTest extends AppTestBase {
    /**
     * Parsed with Gson's lenient parser, which accepts the single quotes. "sub" holds the shown
     * tabs in sort order, and "other" holds the channels not shown.
     */
    private static final String HOME = "{'sub':[{'id':'10','name':'头条','type':'77','sort':1},{'id':'61','name':'矩阵','type':'41','sort':2},"
            + "{'id':'62','name':'云和专题','type':'77','sort':3}],'other':[{'id':'63','name':'矩阵二','type':'41','sort':4}]}";
    private JsonElement oldHome;

    @Before
    public void homeMenu() {
        // Kept so restore can put the shared server menu back for other tests.
        oldHome = menus().get("1");
        menus().add("1", json(HOME));
        menus().add("v6", json("{'sub':[{'id':'61','name':'视频矩阵','type':'41','sort':1}]}"));
    }

    @After
    public void restore() {
        menus().add("1", oldHome);
        // Emptied because the first test adds a top advert, which would hide the logo in later
        // tests.
        server.data().add("advert_top", new JsonArray());
    }

    private static JsonElement json(String s) {
        return new JsonParser().parse(s);
    }

    private static JsonObject menus() {
        return server.data().getAsJsonObject("menus");
    }

    private static NewsNavigationFragment home(MainActivity main) {
        NewsNavigationFragment home = (NewsNavigationFragment) main.getSupportFragmentManager().findFragmentById(com.fenmevik.yunhe.R.id.main_container);
        // The fragment is taken first; the wait ends only when its three tabs and the weather text
        // are shown.
        waitFor(() -> tabs(main).equals("头条,矩阵,云和专题") && ((TextView) main.findViewById(R.id.tv_weather_logo)).length() > 0);
        return home;
    }

    private static String tabs(Activity a) {
        com.flyco.tablayout.SlidingTabLayout t = a.findViewById(R.id.tab_layout);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < t.getTabCount(); i++) out.add(String.valueOf(t.getTabAt(i).getText()));
        return String.join(",", out);
    }

    private static void click(Activity a, int id) {
        // Idling before the click finishes pending layout and loads; idling after it runs what the
        // click posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent started() {
        Intent[] next = {null};
        // The assignment inside the condition keeps the first intent found, and the check next[0]
        // != null stops further takes.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A page that uses the back press itself. */
    public static class BackPage extends Fragment implements FragmentBackHandler {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            // An empty view is enough, since only the back handling is used.
            return new View(inflater.getContext());
        }

        @Override
        public boolean onBackPressed() {
            // Claims every back press.
            return true;
        }
    }

    /** The navigation reports a back press as used only when one of its pages used it. */
    private static void backGoesToItsPages(Fragment nav) {
        // With no child page the navigation leaves the back press unused.
        assertFalse(((FragmentBackHandler) nav).onBackPressed());
        // BackPage goes into the navigation's own child manager, where the navigation looks for a
        // page to pass the back press to.
        nav.getChildFragmentManager().beginTransaction().add(R.id.base_loading_view, new BackPage()).commitNow();
        assertTrue(((FragmentBackHandler) nav).onBackPressed());
    }

    @Test
    public void homeShowsMenuTabsLogoOrAdvertWeatherAndPausesVideoOnTabChange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        backGoesToItsPages(home(main));
        waitFor(() -> main.findViewById(R.id.iv_home_logo).getVisibility() == View.VISIBLE);
        // The weather text and icon come from the server's weather data.
        assertEquals("21 C°", ((TextView) main.findViewById(R.id.tv_weather_logo)).getText().toString());
        assertNotNull(((android.widget.ImageView) main.findViewById(R.id.iv_weather_logo)).getDrawable());

        // A media stub that always reports playing, so the player's pause path runs without real
        // playback.
        JZMediaInterface media = new JZMediaInterface() {
            public void start() {} public void prepare() {} public void pause() {} public boolean isPlaying() { return true; }
            public void seekTo(long l) {} public void release() {} public long getCurrentPosition() { return 0; }
            public long getDuration() { return 0; } public void setSurface(android.view.Surface s) {} public void setVolume(float a, float b) {}
        };
        JZMediaManager.instance().jzMediaInterface = media;
        CommonVideoView video = new CommonVideoView(main);
        // The view is marked playing and registered as the current first-floor player, which the
        // tab change should pause.
        video.currentState = JZVideoPlayer.CURRENT_STATE_PLAYING;
        JZVideoPlayerManager.setFirstFloor(video);
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertEquals(JZVideoPlayer.CURRENT_STATE_PAUSE, video.currentState);
        // Cleared so no later test sees this player.
        JZVideoPlayerManager.setFirstFloor(null);

        // With a top advert, the search bar turns transparent (colour 0) and the home logo is
        // hidden.
        server.data().add("advert_top", json("[{'id':'1','image':'http://127.0.0.1:9/top.png'}]"));
        MainActivity withAdvert = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(withAdvert);
        waitFor(() -> withAdvert.findViewById(R.id.rl_search).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) withAdvert.findViewById(R.id.rl_search).getBackground()).getColor() == 0);
        assertEquals(View.GONE, withAdvert.findViewById(R.id.iv_home_logo).getVisibility());
    }

    @Test
    public void missingMenuShowsErrorAndRetryReloads() {
        menus().remove("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.commonres_error_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.view_pager).getVisibility());
        menus().add("1", json(HOME));
        click(main, R.id.commonres_retry);
        home(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_pager).getVisibility());
    }

    private static String args(Fragment page) {
        // Missing arguments count as an empty Bundle. TreeMap sorts the keys, so the string
        // matches the expected text whatever the Bundle order.
        Bundle b = page.getArguments() == null ? new Bundle() : page.getArguments();
        Map<String, Object> m = new TreeMap<>();
        for (String k : b.keySet()) m.put(k, b.get(k));
        return m.toString();
    }

    @Test
    public void getItemOpensThePageEachMenuTypeNames() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Each entry is "type SimpleClassName {sorted arguments}" for the page the adapter makes
        // from that menu type.
        String[] expect = ("47 TvFragment {}|29 TvFragment {}|26 SubjectTwoFragment {id=c26, name=n26, type=26}"
                + "|37 SubjectOneFragment {id=c37, name=n37, type=37}|128 ShortVideoFragment {id=c128, name=n128, type=128}"
                + "|5 ShortVideoFragment {id=c5, name=n5, type=5}|97 ShortVideoFragment {id=c97, name=n97, type=97}"
                + "|23 AskPolityFragment {url=u23}|34 AskPolityFragment {id=c34}|30 BroadcastFragment {}|87 ActivityListFragment {}"
                + "|1 NewsListFragment {category_town_id=0, id=c1, name=n1}|41 MatrixFragment {}"
                + "|77 YunheSubjectListFragment {id=c77, name=n77, type=77}|119 VideoNavigationFragment {type=c119}").split("\\|");
        List<MenuEntity.SubBean> data = new ArrayList<>();
        for (String e : expect) {
            // The type is the first word; the menu built from it has id c<type>, name n<type> and
            // link_url u<type>, as the expected arguments show.
            String t = e.split(" ")[0];
            data.add(new Gson().fromJson("{id:c" + t + ",name:n" + t + ",type:'" + t + "',link_url:u" + t + "}", MenuEntity.SubBean.class));
        }
        NewsNavigationAdapter adapter = new NewsNavigationAdapter(host.getSupportFragmentManager(), data);
        for (int i = 0; i < expect.length; i++) {
            Fragment page = adapter.getItem(i);
            // The entry is the failure message, so a mismatch names the menu type.
            assertEquals(expect[i], expect[i].split(" ", 2)[1], page.getClass().getSimpleName() + " " + args(page));
        }
    }

    @Test
    public void channelDialogEditsMovesDragsAndSavesTheNewOrder() {
        JsonObject me = json("{'id':66,'nickname':'六号','mobile':'13800000066','password':'666666','points':0,'point_history':[]}").getAsJsonObject();
        server.users().add(me);
        // Logs in the user just added at the end of the server's user list.
        LoginAndPointsTest.logIn(server.users().size() - 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsNavigationFragment home = home(main);
        click(main, R.id.tab_add_tvId);
        ChannelDialogFragment dialog = (ChannelDialogFragment) home.getChildFragmentManager().findFragmentByTag("TAB_DIALOG");
        View view = dialog.getView();
        RecyclerView list = view.findViewById(R.id.recyclerView);
        ChannelAdapter adapter = (ChannelAdapter) list.getAdapter();
        view.findViewById(R.id.tv_edit).performClick();
        assertEquals("完成", ((TextView) view.findViewById(R.id.tv_edit)).getText().toString());
        // Positions count the section headers. 0 is the my-channels header, 1 头条, 2 矩阵, 3 云和专题, 4
        // the more header and 5 矩阵二. After the first tap, 矩阵二 is still at 5 and moves to the end
        // of my channels.
        tap(list, 2); // 矩阵 → 更多栏目
        tap(list, 5); // 矩阵二 → 我的栏目
        assertEquals("我的栏目,头条,云和专题,矩阵二,更多栏目,矩阵", names(adapter.getData()));
        ItemDragHelperCallBack drag = new ItemDragHelperCallBack(dialog);
        // Moving 矩阵二 from 3 to 2 puts it before 云和专题. The move onto position 1 leaves the list as
        // it is, which the assert checks.
        drag.onMove(list, holder(list, 3), holder(list, 2));
        drag.onMove(list, holder(list, 2), holder(list, 1)); // never onto 头条
        assertEquals("我的栏目,头条,矩阵二,云和专题,更多栏目,矩阵", names(adapter.getData()));
        // Collapsing the dialog saves the order and rebuilds the tabs.
        view.findViewById(R.id.icon_collapse).performClick();
        waitFor(() -> tabs(main).equals("头条,矩阵二,云和专题"));
        // The save goes to the logged-in user's record: shown ids under "sub" and removed ids
        // under "other".
        JsonObject saved = me.getAsJsonObject("menus").getAsJsonObject("1");
        assertEquals("[\"10\",\"63\",\"62\"]", ids(saved.getAsJsonArray("sub")));
        assertEquals("[\"61\"]", ids(saved.getAsJsonArray("other")));

        click(main, R.id.tab_add_tvId);
        ChannelDialogFragment again = (ChannelDialogFragment) home.getChildFragmentManager().findFragmentByTag("TAB_DIALOG");
        // Outside edit mode, tapping a channel closes the dialog and selects its tab. Position 3
        // is 云和专题, which is tab 2 in 头条, 矩阵二, 云和专题.
        tap(again.getView().findViewById(R.id.recyclerView), 3); // 云和专题, outside edit mode
        // The dialog is closed after a short delay, so the looper runs 200 ms ahead first.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertNull(home.getChildFragmentManager().findFragmentByTag("TAB_DIALOG"));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
    }

    /** The tab swiped to stays selected when the channel dialog removes a tab before it. */
    @Test
    public void channelEditKeepsTheSwipedToTab() {
        server.users().add(json("{'id':67,'nickname':'七号','mobile':'13800000067','password':'777777','points':0,'point_history':[]}"));
        LoginAndPointsTest.logIn(server.users().size() - 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsNavigationFragment home = home(main);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Tab 2 is 云和专题. Removing 矩阵 moves it to index 1, and the pager must still show it.
        pager.setCurrentItem(2);
        click(main, R.id.tab_add_tvId);
        View view = ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("TAB_DIALOG")).getView();
        view.findViewById(R.id.tv_edit).performClick();
        tap(view.findViewById(R.id.recyclerView), 2); // 矩阵 → 更多栏目
        view.findViewById(R.id.icon_collapse).performClick();
        waitFor(() -> tabs(main).equals("头条,云和专题"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        assertEquals("云和专题", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // An exact 1080 by 1920 layout binds the dialog rows, so each position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static void tap(RecyclerView list, int position) {
        holder(list, position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String names(List<Channel> data) {
        List<String> out = new ArrayList<>();
        for (Channel c : data) out.add(c.getChannelName());
        return String.join(",", out);
    }

    /**
     * Gives the ids as a JSON array string, e.g. ["10","63","62"].
     */
    private static String ids(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject().get("id").getAsString());
        return new Gson().toJson(out);
    }

    @Test
    public void channelDialogWithoutSelectedChannelsSaysSo() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A dialog opened with both channel lists empty shows a toast, and the edit button keeps
        // its first label.
        DialogFragment dialog = (DialogFragment) ARouter.getInstance().build("/common_page/common_page_channel_dialog_fragment")
                .withParcelableArrayList("dataSelected", new ArrayList<Channel>())
                .withParcelableArrayList("dataUnSelected", new ArrayList<Channel>()).navigation(host);
        dialog.show(host.getSupportFragmentManager(), "TAB_DIALOG");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("频道数据不能为空", ShadowToast.getTextOfLatestToast());
        TextView edit = dialog.getView().findViewById(R.id.tv_edit);
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void videoNavigationShowsTheTypesTabsAndWeatherWithoutChannelEditing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The video navigation reads its tabs from the server menu named by "type".
        Fragment video = (Fragment) ARouter.getInstance().build("/news/video_navigation_fragment").withString("type", "v6").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, video).commitNow();
        waitFor(() -> tabs(host).equals("视频矩阵") && ((TextView) host.findViewById(R.id.tv_weather_logo)).length() > 0);
        assertEquals("21 C°", ((TextView) host.findViewById(R.id.tv_weather_logo)).getText().toString());
        // This navigation has no add-channel button.
        assertEquals(View.GONE, host.findViewById(R.id.tab_add_tvId).getVisibility());
        backGoesToItsPages(video);
    }

    @Test
    public void headerButtonsOpenSearchTelReportWeatherAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsNavigationFragment home = home(main);
        click(main, R.id.iv_top_search);
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        click(main, R.id.iv_report);
        assertEquals(ActivityAndFactListActivity.class.getName(), started().getComponent().getClassName());
        click(main, R.id.tv_weather_logo);
        assertEquals(WeatherActivity.class.getName(), started().getComponent().getClassName());
        click(main, R.id.iv_mine);
        assertEquals(MineActivity.class.getName(), started().getComponent().getClassName());

        click(main, R.id.iv_tel);
        // The TEL dialog's root view is the ListView of hotlines.
        ListView tel = (ListView) ((DialogFragment) home.getChildFragmentManager().findFragmentByTag("TEL")).getView();
        waitFor(() -> tel.getAdapter() != null);
        assertEquals("新闻热线  0578-5512345", tel.getAdapter().getItem(0).toString());
        // Tapping a hotline starts a dial intent for its number.
        tel.performItemClick(null, 0, 0);
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0578-5512345", dial.getDataString());

        // The search page is built from the intent the search button started.
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ((TextView) page.findViewById(R.id.et_search_keyword)).setText("要闻第1条");
        click(page, R.id.tv_search);
        ListView results = page.findViewById(R.id.lv_search);
        waitFor(() -> results.getAdapter() != null);
        // A keyword search returns the one matching title, and tapping it opens that news item's
        // detail page.
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("云和要闻第1条", results.getAdapter().getItem(0).toString());
        results.performItemClick(null, 0, 0);
        Intent detail = started();
        assertEquals(NewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));

        // The weather page shows the condition followed by the temperature.
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        waitFor(() -> ((TextView) weather.findViewById(R.id.tv_weather)).length() > 0);
        assertEquals("晴 21 C°", ((TextView) weather.findViewById(R.id.tv_weather)).getText().toString());

        ActivityAndFactListActivity report = Robolectric.buildActivity(ActivityAndFactListActivity.class).setup().get();
        // The report page hosts the activity and fact list fragment in its container.
        assertTrue(report.getSupportFragmentManager().findFragmentById(R.id.containerId) instanceof ActivityAndFactListFragment);
    }
}
