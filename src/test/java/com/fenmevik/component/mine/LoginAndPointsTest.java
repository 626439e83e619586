/*
 * Tests logging in through LoginActivity and tracking points through PointService, and exposes
 * logIn so other component tests can start with a signed-in user. Users are read from the server's
 * "users" array; logIn types a user's mobile and password, taps login and waits until the page
 * finishes, which the tests treat as a successful login. The tracking test reads the same user
 * object back to see its points and history change.
 */
package com.fenmevik.component.mine;

import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAndPointsTest extends AppTestBase {

    /**
     * Returns the object held in the server's data, not a copy, so later reads show changes the
     * server makes to that user.
     */
    static JsonObject user(int index) {
        return server.data().getAsJsonArray("users").get(index).getAsJsonObject();
    }

    /** Logs in through the login page as the sample data's user at index. */
    public static void logIn(int index) {
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        submit(page.get(), user(index).get("mobile").getAsString(), user(index).get("password").getAsString());
        // The page finishes itself only after a successful login, so waiting on isFinishing makes
        // the call return once the app is signed in.
        waitFor(() -> page.get().isFinishing());
    }

    private static void submit(LoginActivity page, String phone, String password) {
        ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        shadowOf(Looper.getMainLooper()).idle(); // lets the click debouncer re-enable
        page.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginChecksFieldsAndTheServerDecides() {
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone number is refused before any request is made, so the toast can be
        // asserted at once.
        submit(page, "", "x");
        assertEquals("手机号和密码不能为空", ShadowToast.getTextOfLatestToast());

        // A wrong password goes to the server, whose answer comes asynchronously. The page must
        // then stay open and the app must stay logged out.
        submit(page, user(0).get("mobile").getAsString(), "wrong");
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserInfoContainer.isIsLogin());
        assertFalse(page.isFinishing());

        logIn(0);
        assertTrue(UserInfoContainer.isIsLogin());
        // A successful login stores the user's token and the profile's nickname on the app side.
        assertEquals(user(0).get("token").getAsString(), UserConfigUtil.getToken());
        assertEquals(user(0).get("nickname").getAsString(), UserInfoContainer.getUser().getNickname());
    }

    @Test
    public void trackingAddsTheBehavioursPointsToTheUsersTotal() {
        logIn(1);
        int before = user(1).get("points").getAsInt();
        // The service is taken from ARouter by its route, the same way the app's modules reach it.
        PointService points = (PointService) ARouter.getInstance().build(RouterHub.POINT_SERVICE_SETTING)
                .navigation(RuntimeEnvironment.getApplication());
        points.track(PointBehavior.ReadNews, "101");
        // Tracking ReadNews for item "101" should raise the user's points on the server and append
        // a ReadNews entry at the end of the history.
        waitFor(() -> user(1).get("points").getAsInt() > before);
        assertEquals("ReadNews", user(1).getAsJsonArray("point_history")
                .get(user(1).getAsJsonArray("point_history").size() - 1).getAsJsonObject().get("behavior").getAsString());
    }
}
