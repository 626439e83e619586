package com.fenmevik.component.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.component.mine.mvp.personalInfo.PersonalInfoActivity;
import com.fenmevik.component.mine.mvp.point.MyPointActivity;
import com.fenmevik.component.mine.mvp.simple.AboutUsActivity;
import com.fenmevik.component.mine.mvp.simple.FeedbackActivity;
import com.fenmevik.component.mine.mvp.simple.MyActivityActivity;
import com.fenmevik.component.mine.mvp.simple.MyCommentsActivity;
import com.fenmevik.component.mine.mvp.simple.MyFavoriteActivity;
import com.fenmevik.component.mine.mvp.simple.ScanActivity;
import com.fenmevik.component.mine.mvp.simple.SystemSettingActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends AppTestBase {

    /** Adds a user of these tests to the live data and logs in as it. */
    static JsonObject newUser(int points) {
        JsonObject u = new JsonObject();
        long id = server.nextId();
        u.addProperty("id", id);
        u.addProperty("nickname", "测试" + id);
        u.addProperty("mobile", "139" + id);
        u.addProperty("password", "pw");
        u.addProperty("points", points);
        u.addProperty("usedInvitationCode", 0);
        u.addProperty("invitationCode", "T" + id);
        server.users().add(u);
        LoginAndPointsTest.logIn(server.users().size() - 1);
        return u;
    }

    static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the latest dialog and presses 确定. */
    static void confirmDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, null)).setText(text);
        click(find(root, Button.class, "确定"));
    }

    static View find(View v, Class<?> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), type, text);
            if (f != null) return f;
        }
        return null;
    }

    /** Puts a route into ARouter's table for the test; returns the one it replaced. */
    @SuppressWarnings("unchecked")
    static RouteMeta route(String path, RouteMeta meta) throws Exception {
        Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(
                Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
        return meta == null ? routes.remove(path) : routes.put(path, meta);
    }

    private AppCompatActivity host() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment f = (Fragment) ARouter.getInstance().build(RouterHub.MINE_FRAGMENT).navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void loggedOutTheHeadIsTheLoginEntry() {
        UserInfoContainer.setPeople(null);
        AppCompatActivity host = host();
        assertEquals("登录/注册", ((TextView) host.findViewById(R.id.tv_nickname)).getText().toString());
        click(host.findViewById(R.id.login));
        assertEquals(LoginActivity.class.getName(), started(host).getComponent().getClassName());
        click(host.findViewById(R.id.ll_mine_invite_code));
        assertEquals(LoginActivity.class.getName(), started(host).getComponent().getClassName());
    }

    @Test
    public void loggedInTheRowsOpenTheirPages() throws Exception {
        LoginAndPointsTest.logIn(0);
        AppCompatActivity host = host();
        assertEquals(UserInfoContainer.getUser().getNickname(), ((TextView) host.findViewById(R.id.tv_nickname)).getText().toString());
        Object[][] rows = {{R.id.login, PersonalInfoActivity.class}, {R.id.ll_mine_integral, MyPointActivity.class},
                {R.id.ll_mine_invite, InviteCodeActivity.class}, {R.id.ll_comment, MyCommentsActivity.class},
                {R.id.ll_collect, MyFavoriteActivity.class}, {R.id.ll_activity, MyActivityActivity.class},
                {R.id.rl_feedback, FeedbackActivity.class}, {R.id.ll_feedback2, FeedbackActivity.class},
                {R.id.rl_about_us, AboutUsActivity.class}, {R.id.rl_system_setting, SystemSettingActivity.class},
                {R.id.san_a_sanId, ScanActivity.class}};
        for (Object[] row : rows) {
            click(host.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), started(host).getComponent().getClassName());
        }
        RouteMeta old = route(RouterHub.REPORT_MY_LIST_ACTIVITY, RouteMeta.build(RouteType.ACTIVITY, Activity.class,
                RouterHub.REPORT_MY_LIST_ACTIVITY, "report", -1, Integer.MIN_VALUE));
        try {
            click(host.findViewById(R.id.ll_tip_off));
            assertEquals(Activity.class.getName(), started(host).getComponent().getClassName());
        } finally {
            route(RouterHub.REPORT_MY_LIST_ACTIVITY, old);
        }
        click(host.findViewById(R.id.rl_report_tel));
        Intent dial = started(host);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ((TextView) host.findViewById(R.id.tv_tel)).getText(), dial.getDataString());
    }

    @Test
    public void theEnterCodeRowTakesAnInvitersCodeOnce() {
        JsonObject me = newUser(0);
        AppCompatActivity host = host();
        click(host.findViewById(R.id.ll_mine_invite_code));
        confirmDialog("");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        confirmDialog("NOPE");
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(host.findViewById(R.id.ll_mine_invite_code));
        confirmDialog("YH0002");
        waitFor(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, me.get("usedInvitationCode").getAsInt());
        click(host.findViewById(R.id.ll_mine_invite_code));
        assertEquals("已填写邀请人", ShadowToast.getTextOfLatestToast());
        assertTrue(UserInfoContainer.getUser().getUsedInvitationCode() == 1);
    }
}
