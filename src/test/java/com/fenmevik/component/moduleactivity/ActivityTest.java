/*
 * Tests the activity module's event list, detail page and sign-up form against the sample server.
 * hostList mounts the list fragment from its ARouter path in a bare AppCompatActivity and waits
 * for three laid-out rows, which the tests expect to be open, ended and not yet started. Intent
 * capture comes from FactTest.clickAndGetStarted and login from LoginAndPointsTest.logIn. The
 * sign-up test empties the server's activity_signups array first, then checks validation order,
 * the saved record, the row's new label and the point history entry.
 */
package com.fenmevik.component.moduleactivity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.utils.date.DateFormatUtils;
import com.fenmevik.component.fact.FactTest;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.component.moduleactivity.mvp.detail.ActivityDetailActivity;
import com.fenmevik.component.moduleactivity.mvp.list.entity.ActivityEntity;
import com.fenmevik.component.moduleactivity.mvp.list.holder.ActivityListHolder;
import com.fenmevik.component.moduleactivity.mvp.signup.SignUpActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityTest extends AppTestBase {

    static RecyclerView hostList() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment list = (Fragment) ARouter.getInstance().build("/activity/activity_list_fragment").navigation(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView rv = host.findViewById(R.id.activity_list_recyclerView);
        // Waits for three laid-out children as well as three adapter items, because button() reads
        // rows through getChildAt.
        waitFor(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() == 3);
        return rv;
    }

    static Button button(RecyclerView rv, int row) {
        return rv.getChildAt(row).findViewById(R.id.item_listFragment_btnId);
    }

    @Test
    public void activityListShowsRowsByStateAndOpensSignUpAndDetail() {
        RecyclerView rv = hostList();
        // The expected date range is built with the app's DateFormatUtils.TimeFormat rather than
        // typed as a literal.
        assertTrue(texts(rv.getChildAt(0)).contains("时间：" + DateFormatUtils.TimeFormat(1700000000, "yyyy.MM.dd")
                + "-" + DateFormatUtils.TimeFormat(2000000000, "yyyy.MM.dd")));
        // Row labels follow each event's state, and only the open event's button (row 0) is
        // clickable.
        String[] labels = {"报名", "已结束", "未开始"};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], button(rv, i).getText().toString());
            assertEquals(i == 0, button(rv, i).isClickable());
        }
        // Sign-up gets the event id as the String extra "id", "501" for the first row.
        Intent signUp = FactTest.clickAndGetStarted(button(rv, 0));
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("501", signUp.getStringExtra("id"));
        Intent detail = FactTest.clickAndGetStarted(rv.getChildAt(0));
        assertEquals(ActivityDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The detail page is built from the captured intent, so it loads the same event.
        ActivityDetailActivity page = Robolectric.buildActivity(ActivityDetailActivity.class, detail).setup().get();
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("用镜头记录梯田之美"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("梯田摄影大赛"));
        // The detail page's button leads to sign-up for the same event id.
        Intent fromDetail = FactTest.clickAndGetStarted(page.findViewById(R.id.item_listFragment_btnId));
        assertEquals("501", fromDetail.getStringExtra("id"));

        // the first row's holder bound again, to an open activity that starts later: not the old sign-up button
        ActivityListHolder row = (ActivityListHolder) rv.getChildViewHolder(rv.getChildAt(0));
        // Binding at position 0 reuses the holder; the label and clickability both have to follow
        // the new data.
        row.setData(new Gson().fromJson("{status:1,start_time:1990000000,end_time:2000000000}", ActivityEntity.class), 0);
        assertEquals("未开始", row.btn.getText().toString());
        assertFalse(row.btn.isClickable());
    }

    static SignUpActivity signUpPage() {
        return Robolectric.buildActivity(SignUpActivity.class, new Intent().putExtra("id", "501")).setup().get();
    }

    /**
     * A null phone leaves the field untouched, for the logged-in case where the field is filled
     * and disabled.
     */
    static void submit(SignUpActivity page, String phone, String name) {
        if (phone != null) ((EditText) page.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) page.findViewById(R.id.et_real_name)).setText(name);
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_sign_up).performClick();
    }

    @Test
    public void signUpChecksInOrderPostsTracksAndMarksTheRow() {
        // An empty signups array makes the new record index 0.
        server.data().add("activity_signups", new JsonArray());
        SignUpActivity page = signUpPage();
        assertTrue(page.findViewById(R.id.et_phone).isEnabled());
        // Each case breaks one check: empty phone, a 7-digit phone, then an empty name with a
        // valid phone. The toast names the first failed check.
        String[][] cases = {{"", "张三", "手机号不能为空"}, {"1380000", "张三", "手机号长度为11位"}, {"13800000002", "", "用户名不能为空"}};
        for (String[] c : cases) {
            submit(page, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        LoginAndPointsTest.logIn(1);
        JsonObject user = server.data().getAsJsonArray("users").get(1).getAsJsonObject();
        // History size before sign-up; the new entry is expected at this index.
        int history = user.getAsJsonArray("point_history").size();
        // The list is opened before signing up, so its later "已报名" label shows the row updates
        // without a reload.
        RecyclerView rv = hostList();
        SignUpActivity signUp = signUpPage();
        // Logged in, the phone field is filled from the user and disabled.
        assertFalse(signUp.findViewById(R.id.et_phone).isEnabled());
        assertEquals("13800000002", ((EditText) signUp.findViewById(R.id.et_phone)).getText().toString());
        submit(signUp, null, "李四");
        waitFor(signUp::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.data().getAsJsonArray("activity_signups").get(0).getAsJsonObject();
        // Joins the event id, mobile and name so one assertion checks the whole saved record.
        assertEquals("501|13800000002|李四", saved.get("event_id").getAsString() + "|" + saved.get("mobile").getAsString() + "|" + saved.get("user_name").getAsString());
        waitFor(() -> "已报名".equals(button(rv, 0).getText().toString()));
        waitFor(() -> user.getAsJsonArray("point_history").size() > history);
        assertEquals("JoinActivity", user.getAsJsonArray("point_history").get(history).getAsJsonObject().get("behavior").getAsString());

        // A second sign-up for the same event is refused by the server, and the page stays open.
        SignUpActivity again = signUpPage();
        submit(again, null, "李四");
        waitFor(() -> "您已报名该活动".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }
}
