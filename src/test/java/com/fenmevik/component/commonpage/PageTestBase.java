package com.fenmevik.component.commonpage;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.stubserver.StubServer;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the commonpage tests: routes, hosted fragments, rows, the comment dialog, the data. */
public abstract class PageTestBase extends AppTestBase {

    protected static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F host(Postcard card) {
        F f = (F) card.navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(getMainLooper()).idle();
        return f;
    }

    /** The next activity started, once one is. */
    protected static Intent next() {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** What the X5 view (on the system web view) last loaded. */
    protected static String loaded(View x5) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView()).getLastLoadedUrl();
    }

    protected static void click(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void later(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 50000);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** Types text into the open comment dialog and sends it. */
    protected static void send(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(com.fenmevik.component.commonres.R.id.commonres_et_content)).setText(text);
        click(d.findViewById(com.fenmevik.component.commonres.R.id.commonres_send));
    }

    /** Logs in as sample user i, with an empty point history. */
    protected static void logIn(int i) {
        LoginAndPointsTest.logIn(i);
        user(i).add("point_history", new JsonArray());
    }

    protected static JsonObject user(int i) {
        return server.data().getAsJsonArray("users").get(i).getAsJsonObject();
    }

    /** Whether user i earned points for behavior on id. */
    protected static boolean tracked(int i, String behavior, String id) {
        for (JsonElement e : user(i).getAsJsonArray("point_history")) {
            JsonObject h = e.getAsJsonObject();
            if (behavior.equals(StubServer.str(h, "behavior")) && id.equals(StubServer.str(h, "id"))) return true;
        }
        return false;
    }

    protected static JsonArray comments() {
        return server.data().getAsJsonArray("news_comments");
    }
}
