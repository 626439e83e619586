/*
 * Drives the fact screens under Robolectric against the sample server data from AppTestBase: the
 * hot list with paging, refresh and empty or error states, the user's own list, the submit form
 * with its picker, validation and upload, and the detail page. Navigation is checked by taking the
 * next started Intent from the application shadow rather than by launching the page. Tests that
 * need a signed-in user first call LoginAndPointsTest.logIn. The test that empties and breaks the
 * server's "facts" array puts it back in a finally block. clickAndGetStarted and picked are static
 * so other component tests can reuse them.
 */
package com.fenmevik.component.fact;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.fact.mvp.FactDetail.FactDetailActivity;
import com.fenmevik.component.fact.mvp.FactList.FactHotListActivity;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitActivity;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitFragment;
import com.fenmevik.component.fact.mvp.MyFactList.MyFactListActivity;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.component.newstwo.mvp.activityfact.ActivityAndFactActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FactTest extends AppTestBase {

    /** Clicks (after letting the click debouncer re-enable) and returns the page the app opened. */
    public static Intent clickAndGetStarted(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Some pages start the next activity only after an asynchronous step, so this polls with
        // peek, which leaves the intent queued, until one appears. The get call then removes it
        // from the queue, so a later call sees only later starts.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Writes the text's bytes in the default charset to a new temp file with the given suffix and
     * returns a file Uri, which the tests hand to the form as a picker result. The suffix is what
     * marks the file as a picture or a video.
     */
    static Uri picked(String suffix, String bytes) throws Exception {
        File file = File.createTempFile("pick", suffix);
        Files.write(file.toPath(), bytes.getBytes());
        return Uri.fromFile(file);
    }

    static RecyclerView list(Activity page, int id) {
        return page.findViewById(id);
    }

    @Test
    public void factListPagesOpensDetailAndGuardsItsButtons() {
        Activity page = Robolectric.buildActivity(FactHotListActivity.class).setup().get();
        RecyclerView rv = list(page, R.id.fact_fragment_fact_list_recyclerView);
        // The first page holds 10 rows, and the expected first title shows the list is newest
        // first, with fact 11 at the top.
        waitFor(() -> rv.getAdapter().getItemCount() == 10);
        assertTrue(texts(rv).startsWith("爆料11：公交站牌破损"));
        SmartRefreshLayout refresh = page.findViewById(R.id.fact_fragment_fact_list_refreshLayout);
        // An unconsumed downward scroll of 10 px on the refresh layout starts load-more; the
        // second page adds the one remaining fact, so the count goes from 10 to 11.
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);
        // A further load-more has nothing left to fetch and must end in the no-more-data toast.
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // The refresh listener is taken from the layout's private mListener field by reflection
        // and called directly. The layout is marked refreshing first, so the !isRefreshing check
        // on the next line proves the refresh was finished.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // A refresh goes back to page one, so the count drops from 11 to 10.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        // Load-more works again after the refresh, which shows the no-more-data state was reset.
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        waitFor(() -> rv.getAdapter().getItemCount() == 11);

        Intent detail = clickAndGetStarted(rv.getChildAt(0));
        assertEquals(FactDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The first row carries its fact id, 311 in the sample data, as an int extra under
        // FactDetailActivityId.
        assertEquals(311, detail.getIntExtra("FactDetailActivityId", 0));
        // While logged out, both the send and the my-facts buttons lead to the login page instead
        // of their own pages.
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(page.findViewById(R.id.rb_send_fact)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), clickAndGetStarted(page.findViewById(R.id.rb_my_fact)).getComponent().getClassName());
        // After login the same two buttons open the submit page and the user's list.
        LoginAndPointsTest.logIn(0);
        assertEquals(FactSubmitActivity.class.getName(), clickAndGetStarted(page.findViewById(R.id.rb_send_fact)).getComponent().getClassName());
        assertEquals(MyFactListActivity.class.getName(), clickAndGetStarted(page.findViewById(R.id.rb_my_fact)).getComponent().getClassName());
    }

    @Test
    public void factListShowsEmptyAndErrorAndRetriesFromPageOne() {
        // Keeps the original array so it can be put back. The array holds a bare number, so the
        // list parser cannot read it and the page should show its error view.
        JsonArray facts = server.data().getAsJsonArray("facts");
        JsonArray broken = new JsonArray();
        broken.add(1);
        try {
            // With an empty array the page shows the empty view, not the error view.
            server.data().add("facts", new JsonArray());
            Activity page = Robolectric.buildActivity(FactHotListActivity.class).setup().get();
            waitFor(() -> page.findViewById(R.id.commonres_empty_view).isShown());
            server.data().add("facts", broken);
            Activity page2 = Robolectric.buildActivity(FactHotListActivity.class).setup().get();
            waitFor(() -> page2.findViewById(R.id.commonres_error_view).isShown());
            // The good data is restored before the retry; the retry reloads from page one, and the
            // error view must be hidden again.
            server.data().add("facts", facts);
            page2.findViewById(R.id.commonres_retry).performClick();
            waitFor(() -> list(page2, R.id.fact_fragment_fact_list_recyclerView).getAdapter().getItemCount() == 10);
            assertFalse(page2.findViewById(R.id.commonres_error_view).isShown());
        } finally {
            // Runs even when an assertion fails, so later tests still see the sample facts.
            server.data().add("facts", facts);
        }
    }

    @Test
    public void myFactsListTheUsersOwnAndOpenTheReportPage() throws Exception {
        LoginAndPointsTest.logIn(0);
        Activity page = Robolectric.buildActivity(MyFactListActivity.class).setup().get();
        RecyclerView rv = list(page, R.id.fact_activty_my_fact_list_recyclerView);
        // Waits for at least two rows from the user's own facts, since the exact number depends on
        // the sample data.
        waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // The list must include the user's pending fact and none of the public ones such as fact
        // 10, which shows it is filtered to this user.
        assertTrue(texts(rv).contains("待审核的爆料"));
        assertFalse(texts(rv).contains("爆料10："));
        assertEquals(FactDetailActivity.class.getName(), clickAndGetStarted(rv.getChildAt(0)).getComponent().getClassName());
        assertEquals(ActivityAndFactActivity.class.getName(), clickAndGetStarted(page.findViewById(R.id.report)).getComponent().getClassName());
    }

    @Test
    public void submitChecksTheFormUploadsPicturesAndTheFactShowsInMyFacts() throws Exception {
        LoginAndPointsTest.logIn(0);
        Activity page = Robolectric.buildActivity(FactSubmitActivity.class).setup().get();
        // The form fragment is the first in the support fragment manager. Its onActivityResult is
        // called directly with request code 1 to act as the picker's answer.
        FactSubmitFragment form = (FactSubmitFragment) ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        RecyclerView media = page.findViewById(R.id.recyclerView);
        // Before anything is picked, the only child of the media grid is the add tile; tapping it
        // opens a GET_CONTENT picker.
        Intent pick = clickAndGetStarted(media.getChildAt(0));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The two files get different contents, "AAA" and "BB", so the uploaded picture can be
        // told apart later.
        Uri a = picked(".png", "AAA"), b = picked(".jpg", "BB");
        Intent result = new Intent();
        // Both Uris go into ClipData, the form a multi-select picker returns.
        result.setClipData(new ClipData("m", new String[]{"image/*"}, new ClipData.Item(a)));
        result.getClipData().addItem(new ClipData.Item(b));
        form.onActivityResult(1, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // Count 3 is the two pictures plus the add tile: a at 0, b at 1, the tile at 2.
        assertEquals(3, media.getAdapter().getItemCount());
        // Deleting child 1 removes b, which is why the server later holds only the "AAA" picture.
        media.getChildAt(1).findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, media.getAdapter().getItemCount());

        // Each pass fills one more field before submitting, so each toast shows the next failed
        // check in order: title, then content, then agreement.
        String[] toasts = {"请输入爆料标题", "请输入爆料内容", "请阅读并同意《爆料须知》"};
        for (int i = 0; i < 3; i++) {
            if (i == 1) ((EditText) page.findViewById(R.id.et_fact_title)).setText("新的爆料标题");
            if (i == 2) ((EditText) page.findViewById(R.id.et_fact_content)).setText("新的爆料内容");
            // Idling lets the click debouncer re-enable the submit button between taps.
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.tv_submit_fact).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // With the agreement ticked, every check passes, and the page finishes once the server
        // accepts the fact.
        page.findViewById(R.id.agreement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.tv_submit_fact).performClick();
        waitFor(page::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonArray facts = server.data().getAsJsonArray("facts");
        // The new fact is taken from the end of the server array, where the submit appended it.
        JsonObject fact = facts.get(facts.size() - 1).getAsJsonObject();
        assertEquals("新的爆料内容", fact.get("content").getAsString());
        assertEquals(1, fact.getAsJsonArray("images").size());
        String image = fact.getAsJsonArray("images").get(0).getAsString();
        // Downloads the stored image URL and compares its bytes with "AAA", proving the deleted
        // picture was not uploaded.
        assertEquals("AAA", new String(new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(image).build()).execute().body().bytes()));

        // A fresh copy of the user's list must show the new fact first.
        Activity mine = Robolectric.buildActivity(MyFactListActivity.class).setup().get();
        waitFor(() -> texts(mine.findViewById(R.id.fact_activty_my_fact_list_recyclerView)).startsWith("新的爆料标题"));
    }

    @Test
    public void aVideoStandsAloneWithItsDurationAndThePhoneAndAgreementOpen() throws Exception {
        Activity page = Robolectric.buildActivity(FactSubmitActivity.class).setup().get();
        FactSubmitFragment form = (FactSubmitFragment) ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager().getFragments().get(0);
        Uri video = picked(".mp4", "V");
        // The shadow retriever reports 75000 ms for that path; 75 s is 1 minute 15 seconds, so the
        // tile shows "01:15".
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(video));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView media = page.findViewById(R.id.recyclerView);
        // A video takes the only slot, so there is one item and no add tile.
        assertEquals(1, media.getAdapter().getItemCount());
        assertEquals("01:15", texts(media).trim());
        // A picture added after a video is refused with the one-video-or-nine-pictures toast.
        form.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked(".png", "P")));
        assertEquals("只能上传一个视频，或最多9张图片", ShadowToast.getTextOfLatestToast());

        // The phone row opens an implicit ACTION_DIAL intent with the hotline number, not an
        // activity of the app.
        Intent dial = clickAndGetStarted(page.findViewById(R.id.fact_call_phoneId));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:05785123456", dial.getDataString());
        // The agreement link opens the shared web page, and its url extra ends in tip/agreement.
        Intent agreement = clickAndGetStarted(page.findViewById(R.id.tv_agreement));
        assertEquals(CommonWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.getStringExtra("url").endsWith("tip/agreement"));
    }

    @Test
    public void factDetailShowsTheFactsTitleContentTimeAndPictures() {
        // Id 305 is sample fact 5, whose title, content, time and single picture are checked
        // below.
        Activity page = Robolectric.buildActivity(FactDetailActivity.class,
                new Intent().putExtra("FactDetailActivityId", 305)).setup().get();
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("爆料5：噪音扰民"));
        String shown = texts(page.getWindow().getDecorView());
        assertTrue(shown.contains("群众反映的第5条情况") && shown.contains("2024-05-05 10:00:00"));
        // One child in the images container matches that fact's one picture.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.fact_detail_images)).getChildCount());
    }
}
