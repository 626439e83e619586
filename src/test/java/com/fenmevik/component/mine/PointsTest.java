package com.fenmevik.component.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.fenmevik.component.mine.MineTabTest.click;
import static com.fenmevik.component.mine.MineTabTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PointsTest extends AppTestBase {

    @Test
    public void myPointsShowsTotalAndTodaysRulesAndOpensIntroAndHistory() {
        MineTabTest.newUser(57);
        MyPointActivity page = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        waitFor(() -> texts(page.findViewById(R.id.status_view)).contains("今日已得0积分"));
        assertTrue(texts(page.findViewById(R.id.my_point)).contains("57"));
        assertTrue(texts(page.findViewById(R.id.rv)).contains("阅读新闻"));
        click(page.findViewById(R.id.point_intro));
        assertEquals(PointIntroActivity.class.getName(), started(page).getComponent().getClassName());
        click(page.findViewById(R.id.point_detail));
        assertEquals(PointDetailActivity.class.getName(), started(page).getComponent().getClassName());

        PointIntroActivity intro = Robolectric.buildActivity(PointIntroActivity.class).setup().get();
        waitFor(() -> texts(intro.findViewById(R.id.form_text)).contains("参加活动：+5积分/次"));
    }

    @Test
    public void offlineShowsTheErrorAndRetryLoads() {
        MineTabTest.newUser(3);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MyPointActivity page = Robolectric.buildActivity(MyPointActivity.class).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.commonres_error_view).getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        click(page.findViewById(R.id.commonres_retry));
        waitFor(() -> page.findViewById(R.id.commonres_error_view).getVisibility() == View.GONE
                && texts(page.findViewById(R.id.my_point)).contains("3"));
    }

    @Test
    public void historyHasTrackedPointsNewestFirstAndPages() {
        JsonObject me = MineTabTest.newUser(0);
        JsonArray history = new JsonArray();
        for (int i = 0; i < 11; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("name", "旧记录" + i);
            h.addProperty("point", 1);
            h.addProperty("created_at", "2024-01-01 00:00:00");
            history.add(h);
        }
        me.add("point_history", history);
        PointService points = (PointService) ARouter.getInstance().build(RouterHub.POINT_SERVICE_SETTING)
                .navigation(RuntimeEnvironment.getApplication());
        points.track(PointBehavior.JoinActivity, "9");
        waitFor(() -> me.getAsJsonArray("point_history").size() == 12);

        PointDetailActivity page = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.mine_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        assertTrue(texts(list).startsWith("参加活动\n"));
        SmartRefreshLayout refresh = page.findViewById(R.id.mine_refresh);
        OnRefreshLoadMoreListener l = ReflectionHelpers.getField(refresh, "refreshListener");
        l.onLoadMore(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        l.onRefresh(refresh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
