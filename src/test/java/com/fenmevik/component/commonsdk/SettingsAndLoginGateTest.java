/*
 * Checks two parts of commonsdk. One test covers UserConfigUtil's defaults, and that saved values
 * are still read after Utils is initialised again with a new Application attached to the same base
 * context. The other covers LoginInterceptor: it continues a route whose path it doesn't guard,
 * and it also continues a guarded one once UserInfoContainer holds a user. Without a user it
 * interrupts the guarded route and starts LoginActivity. process() runs the interceptor with a
 * callback that records which branch fired in a Result.
 */
package com.fenmevik.component.commonsdk;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.fenmevik.component.commonsdk.interceptor.LoginInterceptor;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.Utils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.yunhe.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsAndLoginGateTest extends AppTestBase {

    @Test
    public void settingsStoreGivesDefaultsThenSavedValuesAlsoAfterANewStart() {
        // Defaults of a fresh store: first launch true, text size 2, empty token, privacy version
        // "0", and the setting false.
        assertTrue(UserConfigUtil.getFirstLaunch());
        assertEquals(2, UserConfigUtil.getUserTextSize());
        assertEquals("", UserConfigUtil.getToken());
        assertEquals("0", UserConfigUtil.getPrivacyVersion());
        assertFalse(UserConfigUtil.getUnLoginLiuHengSetting());

        UserConfigUtil.setFirstLaunch();
        UserConfigUtil.setUserTextSize(3);
        UserConfigUtil.setToken("abc");
        UserConfigUtil.setPrivacyVersion("5");
        UserConfigUtil.setUnLoginLiuHengSetting(true);

        // The new Application is attached by calling its hidden attach(Context) by reflection with
        // the current base context. The values below must then come from storage reached through
        // that context.
        Application restarted = new Application();
        ReflectionHelpers.callInstanceMethod(restarted, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
        Utils.init(restarted);
        assertFalse(UserConfigUtil.getFirstLaunch());
        assertEquals(3, UserConfigUtil.getUserTextSize());
        assertEquals("abc", UserConfigUtil.getToken());
        assertEquals("5", UserConfigUtil.getPrivacyVersion());
        assertTrue(UserConfigUtil.getUnLoginLiuHengSetting());
    }

    @Test
    public void loginGateLetsUnlistedAndLoggedInThroughAndSendsLoggedOutToLogin() {
        LoginInterceptor interceptor = new LoginInterceptor();
        // This path is not guarded, so it continues without a user.
        Result open = process(interceptor, "/news/news_list_fragment");
        assertTrue(open.continued);

        Result guarded = process(interceptor, "/mine/invite_code_activity");
        assertFalse(guarded.continued);
        // With no user, the guarded path is interrupted, not continued, and LoginActivity is
        // started.
        assertTrue(guarded.interrupted);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Any non-null PersonalInfo counts as logged in here, even an empty one.
        UserInfoContainer.setPeople(new PersonalInfo());
        assertTrue(process(interceptor, "/mine/invite_code_activity").continued);
        // Clears the user again; the assert confirms that null is stored as is.
        UserInfoContainer.setPeople(null);
        assertNull(UserInfoContainer.getPeople());
    }

    private static Result process(LoginInterceptor interceptor, String path) {
        Result result = new Result();
        // The callback can fire synchronously here, so the result is read as soon as process
        // returns.
        interceptor.process(new Postcard(path, "x"), new InterceptorCallback() {
            @Override
            public void onContinue(Postcard postcard) {
                result.continued = true;
            }

            @Override
            public void onInterrupt(Throwable exception) {
                result.interrupted = true;
            }
        });
        return result;
    }

    /**
     * Holds which callback branch ran; both stay false if the interceptor calls neither.
     */
    private static class Result {
        boolean continued;
        boolean interrupted;
    }
}
