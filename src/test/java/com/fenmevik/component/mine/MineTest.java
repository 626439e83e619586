/*
 * Exercises the mine module: the mine tab, personal info, points, point history and invitations,
 * all against the sample server. Most tests start with newUser, which adds a fresh user with its
 * own id to the server and logs in as it, so their edits leave the shared sample users alone.
 * Navigation is checked by comparing the next started intent with the class ARouter resolves for a
 * route. Dialogs are driven by finding their input and their confirm button in the newest dialog's
 * view tree. click idles the main looper before and after a tap so debounced buttons re-enable and
 * posted work runs.
 */
package com.fenmevik.component.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.component.mine.mvp.personalInfo.PersonalInfoActivity;
import com.fenmevik.component.mine.mvp.point.MyPointActivity;
import com.fenmevik.component.mine.mvp.point.PointDetailActivity;
import com.fenmevik.component.mine.mvp.simple.PointIntroActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {
    /**
     * Builds a user from a new server id; for id 42 the nickname is "测试42", the mobile "13942" and
     * the invitation code "T42". After appending it, the user logs in at the last index. The
     * returned object is the one held by the server, so tests can read the server's changes to it.
     */
    private static JsonObject newUser(int points) {
        JsonObject u = new JsonObject();
        long id = server.nextId();
        u.addProperty("id", id);
        u.addProperty("nickname", "测试" + id);
        u.addProperty("mobile", "139" + id);
        u.addProperty("password", "pw");
        u.addProperty("points", points);
        u.addProperty("invitationCode", "T" + id);
        server.users().add(u);
        LoginAndPointsTest.logIn(server.users().size() - 1);
        return u;
    }

    private static String started(Activity from) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. Once next[0] is set, the
        // first test short-circuits, so a found intent is not replaced by a later poll.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Explicit intents give their class name; implicit ones give "action data", for example a
        // dial intent becomes its action, a space and its tel: Uri.
        return next[0].getComponent() == null ? next[0].getAction() + " " + next[0].getDataString() : next[0].getComponent().getClassName();
    }

    /**
     * Completing the postcard through LogisticsCenter resolves the route's destination class
     * without navigating, giving the name that started() is compared against.
     */
    private static String routeClass(String path) {
        Postcard p = ARouter.getInstance().build(path);
        LogisticsCenter.completion(p);
        return p.getDestination().getName();
    }

    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirmDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(text);
        click(find(root, Button.class, "确定"));
    }

    /**
     * Depth-first search that checks each view before its children and returns the first one of
     * the given type whose text matches, or null if none does. A null text matches any view of the
     * type; a non-null text assumes the type is a TextView, as Button is.
     */
    private static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static OnRefreshLoadMoreListener pager(Activity a) {
        // Reads the private refreshListener field of the mine_refresh view, so tests can call
        // onLoadMore and onRefresh directly instead of scrolling.
        return ReflectionHelpers.getField(a.findViewById(R.id.mine_refresh), "refreshListener");
    }

    private static AppCompatActivity mineTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The mine tab is built from its ARouter route and committed at once into the content view
        // of a bare host activity. The idle lets the fragment's posted work run before views are
        // read.
        Fragment f = (Fragment) ARouter.getInstance().build(RouterHub.MINE_FRAGMENT).navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void mineTabLoggedOutTheHeadIsTheLoginEntry() {
        // Clearing the stored person puts the tab in the logged-out state.
        UserInfoContainer.setPeople(null);
        AppCompatActivity host = mineTab();
        assertEquals("登录/注册", text(host, R.id.tv_nickname));
        // While logged out, the head and the points, invite and invite-code rows all lead to the
        // login route.
        for (int id : new int[]{R.id.login, R.id.ll_mine_integral, R.id.ll_mine_invite, R.id.ll_mine_invite_code}) {
            click(host.findViewById(id));
            assertEquals(routeClass(RouterHub.MINE_LOGIN_ACTIVITY), started(host));
        }
    }

    @Test
    public void mineTabRowsOpenTheirPagesAndTakeAnInvitersCodeOnce() throws Exception {
        JsonObject me = newUser(0);
        AppCompatActivity host = mineTab();
        assertEquals(me.get("nickname").getAsString(), text(host, R.id.tv_nickname));
        // Each row pairs a clickable view id with the route it must open. Both feedback views
        // share one route, and the scan entry uses a literal path.
        Object[][] rows = {{R.id.login, RouterHub.MINE_PERSONAL_INFO_ACTIVITY}, {R.id.ll_mine_integral, RouterHub.MY_POINT_ACTIVITY},
                {R.id.ll_mine_invite, RouterHub.MINE_INVITE_CODE_ACTIVITY}, {R.id.ll_comment, RouterHub.MINE_MY_COMMENTS_ACTIVITY},
                {R.id.ll_collect, RouterHub.MINE_MY_FAV_ACTIVITY}, {R.id.ll_activity, RouterHub.MINE_MY_ACTIVITY_ACTIVITY},
                {R.id.rl_feedback, RouterHub.MINE_FEEDBACK_ACTIVITY}, {R.id.ll_feedback2, RouterHub.MINE_FEEDBACK_ACTIVITY},
                {R.id.rl_about_us, RouterHub.MINE_ABOUT_US_ACTIVITY}, {R.id.rl_system_setting, RouterHub.SYSTEM_SETTING_ACTIVITY},
                {R.id.san_a_sanId, "/mine/scan_activity"}, {R.id.ll_tip_off, RouterHub.REPORT_MY_LIST_ACTIVITY}};
        for (Object[] row : rows) {
            click(host.findViewById((Integer) row[0]));
            assertEquals(routeClass((String) row[1]), started(host));
        }
        click(host.findViewById(R.id.rl_report_tel));
        // The hotline row dials the same number the tab shows in tv_tel.
        assertEquals(Intent.ACTION_DIAL + " tel:" + text(host, R.id.tv_tel), started(host));
        // The first entry of an inviter's code succeeds. The second tap on the same row is refused
        // at once with the already-filled toast.
        click(host.findViewById(R.id.ll_mine_invite_code));
        confirmDialog("YH0002");
        waitFor(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        click(host.findViewById(R.id.ll_mine_invite_code));
        assertEquals("已填写邀请人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalInfoChangesReachTheServerAndLogOutClearsTheUser() throws Exception {
        JsonObject me = newUser(0);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        click(page.findViewById(R.id.rl_nickname));
        // The new nickname must appear on the page and also in the server's copy of the user.
        confirmDialog("新名字");
        waitFor(() -> "新名字".equals(text(page, R.id.tv_nickname)));
        assertEquals("新名字", me.get("nickname").getAsString());

        click(page.findViewById(R.id.iv_head));
        // The avatar tap starts a picker; receiveResult hands back a four-byte temp image as its
        // result.
        Intent pick = shadowOf(page).getNextStartedActivity();
        File image = File.createTempFile("head", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Waits until the server has stored an avatar URL and the app's cached user shows the same
        // URL, then downloads it to check that the bytes are the ones picked.
        waitFor(() -> me.has("avatar") && me.get("avatar").getAsString().equals(UserInfoContainer.getUser().getAvatar()));
        okhttp3.Response avatar = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(me.get("avatar").getAsString()).build()).execute();
        assertArrayEquals(new byte[]{1, 2, 3, 4}, avatar.body().bytes());

        // The invite status changes from not filled to filled once an inviter's code is accepted.
        assertEquals("未填写", text(page, R.id.input_status));
        click(page.findViewById(R.id.rl_input_invite_code));
        confirmDialog("YH0001");
        waitFor(() -> "已填写".equals(text(page, R.id.input_status)));

        int[] ids = {R.id.rl_update_pwd, R.id.rl_invite_code, R.id.logout};
        String[] paths = {RouterHub.MINE_REGISTER_AND_UPDATE_PASS_ACTIVITY, RouterHub.MINE_INVITE_CODE_ACTIVITY, RouterHub.LOGOUT_ACTIVITY};
        for (int i = 0; i < ids.length; i++) {
            click(page.findViewById(ids[i]));
            assertEquals(routeClass(paths[i]), started(page));
        }
        // Logging out clears the login flag, empties the stored token and closes the page.
        click(page.findViewById(R.id.tv_logout));
        assertFalse(UserInfoContainer.isIsLogin());
        assertEquals("", UserConfigUtil.getToken());
        assertTrue(page.isFinishing());
    }

    @Test
    public void myPointsRetriesOfflineThenShowsTotalAndRules() {
        newUser(57);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network when the page is created, the error view shows right away,
        // without a request; the original network info is kept so it can be restored.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyPointActivity page = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.commonres_error_view).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(page.findViewById(R.id.commonres_retry));
        // After the retry online, the rules list shows the ReadNews row with today's earned points
        // and its reward.
        waitFor(() -> texts(page.findViewById(R.id.rv)).contains("阅读新闻\n今日已得0积分\n+1积分"));
        // 57 is the total newUser gave this user.
        assertEquals("57", text(page, R.id.my_point));
        click(page.findViewById(R.id.point_intro));
        assertEquals(PointIntroActivity.class.getName(), started(page));
        click(page.findViewById(R.id.point_detail));
        assertEquals(PointDetailActivity.class.getName(), started(page));
        PointIntroActivity intro = Robolectric.buildActivity(PointIntroActivity.class).setup().get();
        waitFor(() -> text(intro, R.id.form_text).contains("参加活动：+5积分/次"));
    }

    @Test
    public void pointHistoryHasTrackedPointsNewestFirstAndPages() {
        JsonObject me = newUser(0);
        JsonArray history = new JsonArray();
        // Eleven blank history entries plus the one tracked below make 12 on the server.
        for (int i = 0; i < 11; i++) history.add(new JsonObject());
        me.add("point_history", history);
        PointService points = (PointService) ARouter.getInstance().build(RouterHub.POINT_SERVICE_SETTING).navigation(RuntimeEnvironment.getApplication());
        points.track(PointBehavior.JoinActivity, "9");
        waitFor(() -> history.size() == 12);
        PointDetailActivity page = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mine_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The history is newest first, so the JoinActivity entry just tracked heads page one.
        assertTrue(texts(list).startsWith("参加活动\n"));
        pager(page).onLoadMore(page.findViewById(R.id.mine_refresh));
        // Advances the main looper clock by 1000 ms so delayed work posted by the pager can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // 12 items are the 10 of page one plus the 2 on page two.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // A refresh goes back to page one, and the count drops from 12 to 10.
        pager(page).onRefresh(page.findViewById(R.id.mine_refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void pointPagesShowTheErrorViewWhenARequestFails() {
        JsonObject me = newUser(0);
        JsonArray history = new JsonArray();
        history.add(0); // an entry neither the server (today's rules: 500) nor the app (history) can read
        me.add("point_history", history);
        Activity[] pages = {Robolectric.buildActivity(MyPointActivity.class).setup().get(),
                Robolectric.buildActivity(PointDetailActivity.class).setup().get()};
        // Both pages must reach the error view when the first request fails.
        for (Activity page : pages) waitFor(() -> page.findViewById(R.id.commonres_error_view).getVisibility() == View.VISIBLE);
        me.addProperty("token", "expired"); // now the server answers success false
        // The retries now fail for a different reason, and both pages must show the error view
        // again.
        for (Activity page : pages) {
            click(page.findViewById(R.id.commonres_retry));
            waitFor(() -> page.findViewById(R.id.commonres_error_view).getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void inviteLoadMoreAsksAgainForAPageThatFailed() {
        JsonObject me = newUser(0);
        JsonObject last = null;
        // Adds 11 invitees for this user, so page one holds 10 and page two holds the last one.
        for (int i = 0; i < 11; i++) {
            server.data().getAsJsonArray("mine_invitations").add(last = new JsonObject());
            last.addProperty("inviter_id", me.get("id").getAsLong());
            last.addProperty("nickname", "被邀" + i);
        }
        // With an object as its nickname, the 11th invitee cannot be read, so loading page two
        // fails.
        last.add("nickname", new JsonObject()); // page 2 can't be read
        InviteCodeActivity page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mine_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pager(page).onLoadMore(page.findViewById(R.id.mine_refresh));
        // After the failed load-more the page counter must stay at 1, so the next load-more asks
        // for page two again.
        waitFor(() -> (int) ReflectionHelpers.getField(page, "PAGE") == 1);
        // With the nickname made readable, the repeated load-more adds the missing row, giving 11.
        last.addProperty("nickname", "被邀10");
        pager(page).onLoadMore(page.findViewById(R.id.mine_refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void invitationsShowCodeAndInviteesAndCopySaveShare() throws Exception {
        LoginAndPointsTest.logIn(0);
        int invited = 0;
        // Counts the sample invitations whose inviter_id is 1; both the total shown and the full
        // list after load-more must equal it.
        for (Object o : server.data().getAsJsonArray("mine_invitations")) invited += ((JsonObject) o).get("inviter_id").getAsInt() == 1 ? 1 : 0;
        InviteCodeActivity page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mine_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("YH0001", text(page, R.id.invite_code));
        assertEquals("每成功邀请一位新用户注册并填写该邀请码可获得10积分", text(page, R.id.invite_point_tip));
        assertEquals(String.valueOf(invited), text(page, R.id.invite_total));
        pager(page).onLoadMore(page.findViewById(R.id.mine_refresh));
        // Copies the count into an effectively final local so the lambda can use it.
        int all = invited;
        waitFor(() -> list.getAdapter().getItemCount() == all);
        pager(page).onRefresh(page.findViewById(R.id.mine_refresh));
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        click(page.findViewById(R.id.copy_invite_code));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Copying puts the invite code on the clipboard as the first item of the primary clip.
        assertEquals("YH0001", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        // Marks external storage as mounted and creates its DCIM folder, so saving the invite
        // picture has somewhere to write; the first file there must not be empty.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        click(page.findViewById(R.id.save_to_pic));
        waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dcim.listFiles()[0].length() > 0);
        click(page.findViewById(R.id.share_invite));
        // The last entry recorded in OnekeyShare.SHARED is the share just made, and its URL must
        // end with this user's code.
        String url = OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1).getUrl();
        assertTrue(url, url.endsWith("&code=YH0001"));
    }

    @Test
    public void inviteMenuChecksInputNetworkOwnCodeAndOncePerUser() {
        newUser(0);
        InviteCodeActivity page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RoboMenuItem item = new RoboMenuItem(R.id.input_invite_code);
        page.onOptionsItemSelected(item);
        // An empty code is refused with a toast before the network is checked.
        confirmDialog("");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the code is refused with the disconnected toast and no request
        // is made.
        shadowOf(cm).setActiveNetworkInfo(null);
        confirmDialog("YH0002");
        assertEquals("当前网络已断开", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        confirmDialog("YH0002");
        waitFor(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once an inviter is set, opening the menu item again gives the already-filled toast
        // instead of a dialog.
        page.onOptionsItemSelected(item);
        assertEquals("已填写邀请人", ShadowToast.getTextOfLatestToast());
    }
}
