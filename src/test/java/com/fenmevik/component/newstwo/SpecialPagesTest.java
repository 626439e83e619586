/*
 * Drives the special-style pages under Robolectric, fed by the shared server's sample data:
 * subject lists, the magazine list, PDF reading, short videos and the activity-and-fact tab pages.
 * List fragments come from ARouter routes through host, which attaches each one to a bare
 * AppCompatActivity. loaded then waits for the RecyclerView to reach an exact item count. row
 * picks a laid-out item, and opens taps it and checks the next activity the application started.
 * The server and its JSON data are static and shared by every test of the run, so one test takes
 * out the pdf_files array and puts it back in a finally block.
 */
package com.fenmevik.component.newstwo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.SharePreferenceUtils;
import com.fenmevik.component.commonsdk.utils.ViewUtil;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.fenmevik.component.fact.mvp.FactList.FactHotListActivity;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitFragment;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.component.commonpage.mvp.doushortvideo.DouShortVideoDetailActivity;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.fenmevik.component.modulesearch.SearchActivity;
import com.fenmevik.component.weather.WeatherActivity;
import com.fenmevik.component.moduleactivity.mvp.list.ActivityListFragment;
import com.fenmevik.component.newstwo.mvp.activityfact.ActivityAndFactListActivity;
import com.fenmevik.component.newstwo.mvp.activityfact.ActivityAndFactActivity;
import com.fenmevik.component.newstwo.mvp.list.NewsListFragment;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.PdfDatabaseActivity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.ReadMagActivity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.PdfFileUtils;
import com.fenmevik.stubserver.StubServer;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The subject, magazine, short-video, PDF and activity-and-fact pages from their routes. */
public class SpecialPagesTest extends AppTestBase {
    /**
     * Its shadow records the activities the app starts and the permissions granted to it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Idles around the click: butterknife's debouncer re-enables (statically) in a posted runnable. */
    void tap(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
        // This second idle runs whatever the click posted, such as a navigation, before callers
        // look for a started activity.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Fails unless the tap starts page. The intent is consumed, so each further call needs a
     * further start.
     */
    Intent opens(Class<?> page, View v) {
        tap(v);
        return started(page);
    }

    /** The next page the app started, checked to be page. */
    Intent started(Class<?> page) {
        // peek polls without consuming, so waitFor can loop. getNextStartedActivity then takes the
        // intent off the queue, and the next call sees the start after it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * The position must already be laid out: findViewHolderForAdapterPosition returns null
     * otherwise, and this line then throws a NullPointerException.
     */
    View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Passes id and type as string extras plus a fixed name. commitNow attaches the fragment
     * synchronously, so its view exists when this returns.
     */
    View host(String path, String id, String type) {
        Fragment f = (Fragment) ARouter.getInstance().build(path).withString("id", id).withString("type", type)
                .withString("name", "n").navigation(app);
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * Waits for exactly count items, not at least count. The extra idle lets the RecyclerView lay
     * out the new rows before row() reads them. root may be the RecyclerView itself, since
     * findViewById also matches the view it is called on.
     */
    RecyclerView loaded(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        shadowOf(getMainLooper()).idle();
        return rv;
    }

    @Test
    public void subjectOneListsTheItemsAndATapOpensThem() throws Exception {
        // Subject 3701 of type 37 yields three rows. Row 0 opens the news detail with the item's
        // id, and row 1 opens the web view with its link.
        RecyclerView rv = loaded(host(RouterHub.SUBJECT_ONE_LIST_FRAGMENT, "3701", "37"), R.id.recyclerView, 3);
        assertTrue(texts(rv).startsWith("梯田开耕节开幕\n开耕节直播回看"));
        assertEquals("3711", opens(NewsDetailActivity.class, row(rv, 0)).getStringExtra("id"));
        assertEquals("https://www.example.com/live", opens(CommonWebViewActivity.class, row(rv, 1)).getStringExtra("url"));
    }

    @Test
    public void subjectTwoPagesInTwoColumnsAndRefreshStartsOver() {
        View v = host(RouterHub.SUBJECT_TWO_LIST_FRAGMENT, "2601", "26");
        RecyclerView rv = loaded(v, R.id.recyclerView, 10);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        SmartRefreshLayout refresh = v.findViewById(R.id.refreshLayout);
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        loaded(rv, R.id.recyclerView, 12);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        loaded(rv, R.id.recyclerView, 10);
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        loaded(rv, R.id.recyclerView, 12);
    }

    @Test
    public void emptyAndErrorStatesAndRetryReloads() {
        // Subject 3702 loads empty and shows the empty text. Subject 2699 fails to load until an
        // entry for it is added to the server's subjects array, after which the common retry
        // view's click reloads it and the new item appears.
        View empty = host(RouterHub.SUBJECT_ONE_LIST_FRAGMENT, "3702", "37");
        waitFor(() -> texts(empty).contains("暂无数据"));
        View v = host(RouterHub.SUBJECT_TWO_LIST_FRAGMENT, "2699", "26");
        waitFor(() -> texts(v).contains("加载失败"));
        server.data().getAsJsonArray("subjects").add(new JsonParser().parse("{\"id\":\"2699\",\"items\":[{\"id\":\"1\",\"title\":\"补上\"}]}"));
        v.findViewById(com.fenmevik.component.commonres.R.id.commonres_retry).performClick();
        waitFor(() -> texts(v).contains("补上"));
    }

    @Test
    public void readMagShowsTheColumnsMagazinesSpacedAndOpensTheirPdf() {
        // Built directly with its extras rather than through a route.
        ReadMagActivity a = Robolectric.buildActivity(ReadMagActivity.class, new Intent()
                .putExtra("id", "118").putExtra("type", "118").putExtra("name", "读杂志")).setup().get();
        View d = a.getWindow().getDecorView();
        RecyclerView rv = loaded(d, R.id.recyclerViewId, 3);
        assertTrue(texts(d).contains("读杂志"));
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // Decorations space the items: the first gets 10 dp on its left and 5 dp on its right, and
        // the second gets 5 dp on its left. dip2px's result is cast to int to match the pixel
        // widths.
        assertEquals((int) ViewUtil.dip2px(a, 10), lm.getLeftDecorationWidth(lm.getChildAt(0)));
        assertEquals((int) ViewUtil.dip2px(a, 5), lm.getRightDecorationWidth(lm.getChildAt(0)));
        assertEquals((int) ViewUtil.dip2px(a, 5), lm.getLeftDecorationWidth(lm.getChildAt(1)));
        // Tapping the second magazine passes the PDF's address on the server and the issue title.
        Intent pdf = opens(PdfDatabaseActivity.class, row(rv, 1));
        assertEquals(server.baseUrl() + "pdf/mag2.pdf", pdf.getStringExtra("redirectUrl"));
        assertEquals("云和杂志 第2期", pdf.getStringExtra("title"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void shortVideosOpenThePagerAtTheTappedOne() throws Exception {
        View v = host(RouterHub.SHORT_VIDEO_LIST_FRAGMENT, "97", "97");
        // Row 1 of the three loaded videos is tapped.
        Intent pager = opens(DouShortVideoDetailActivity.class, row(loaded(v, R.id.recyclerViewId, 3), 1));
        assertEquals(1, pager.getIntExtra("position", -1));
        // The type extra is "BLOCK" followed by the id.
        assertEquals("BLOCK97", pager.getStringExtra("type"));
        assertEquals("97", pager.getStringExtra("id"));
        // The whole list goes along as a Serializable extra, so the detail pager can show every
        // video and start at position 1.
        List<DouShortVideoBean> videos = (List<DouShortVideoBean>) pager.getSerializableExtra("dataSelected");
        assertEquals(3, videos.size());
        assertEquals("https://media.example.com/v2.mp4", videos.get(1).getUrl());
    }

    /**
     * Grants both storage permissions only when granted is true. Otherwise the activity's
     * permission request stays unanswered until the test replies. The idle runs the work that
     * setup posted.
     */
    PdfDatabaseActivity pdf(String url, boolean granted) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PdfDatabaseActivity a = Robolectric.buildActivity(PdfDatabaseActivity.class, new Intent()
                .putExtra("redirectUrl", url).putExtra("title", "杂志")).setup().get();
        shadowOf(getMainLooper()).idle();
        return a;
    }

    /** The heights of the rendered pages (ImageViews), each as wide as the screen. */
    List<Integer> pages(PdfDatabaseActivity a) {
        ViewGroup v = a.findViewById(R.id.activity_padfdatabase_superfileview2Id);
        ViewGroup column = (ViewGroup) ((ViewGroup) v.getChildAt(0)).getChildAt(0);
        List<Integer> heights = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i) instanceof ImageView) {
                heights.add(((BitmapDrawable) ((ImageView) column.getChildAt(i)).getDrawable()).getBitmap().getHeight());
            }
        }
        return heights;
    }

    @Test
    public void aRemotePdfIsDownloadedOnceToTheCacheAndShownLikeALocalOne() throws Exception {
        // A PDFBox document with two pages: 200×100 (landscape) and 100×200 (portrait).
        File file = File.createTempFile("two", ".pdf");
        try (PDDocument two = new PDDocument()) {
            two.addPage(new PDPage(new PDRectangle(200, 100)));
            two.addPage(new PDPage(new PDRectangle(100, 200)));
            two.save(file);
        }
        // Registering the file under pdf_files lets the server answer pdf/two.pdf with it.
        server.data().getAsJsonArray("pdf_files").add(new JsonParser().parse("{\"name\":\"two.pdf\",\"path\":\"" + file.getPath() + "\"}"));
        String url = server.baseUrl() + "pdf/two.pdf";
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // Each page is scaled to screen width, so heights are width/2 and width*2. At 480 px wide
        // that is 240 and 960.
        List<Integer> twoPages = Arrays.asList(width / 2, width * 2);
        PdfFileUtils utils = new PdfFileUtils(app);
        PdfDatabaseActivity a = pdf(url, true);
        waitFor(() -> a.findViewById(R.id.activity_padfdatabase_progressbarId).getVisibility() == View.GONE);
        assertEquals(twoPages, pages(a));
        assertTrue(texts(a.getWindow().getDecorView()).contains("杂志"));
        // A finished download leaves a non-empty cache file and a true boolean preference stored
        // under the file's name.
        assertTrue(utils.getCacheFile(url).length() > 0 && SharePreferenceUtils.getBoolean(app, utils.getFileName(url)));
        // With pdf_files removed the server can no longer serve two.pdf. The two opens below
        // therefore succeed only from the cached copy: once by URL and once by the cache file's
        // local path.
        JsonArray files = server.data().remove("pdf_files").getAsJsonArray();
        try {
            assertEquals(twoPages, pages(pdf(url, true)));
            assertEquals(twoPages, pages(pdf(utils.getCacheFile(url).getPath(), true)));
        } finally {
            // Restored even on failure, because the server data is shared with later tests.
            server.data().add("pdf_files", files);
        }
    }

    @Test
    public void noUrlDeniedPermissionAndFailedDownload() {
        String missing = server.baseUrl() + "pdf/none.pdf";
        // Without the grant, the activity requests the permissions with its own request code.
        PdfDatabaseActivity denied = pdf(missing, false);
        int code = PdfDatabaseActivity.PERMISSION_REQUEST_PERSONALINFO_SDCARD;
        assertEquals(code, shadowOf(denied).getLastRequestedPermission().requestCode);
        // Answering with a denial shows a toast and finishes the page.
        denied.onRequestPermissionsResult(code, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许开启SD卡权限", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        // An empty address is refused with a toast.
        pdf("", true);
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());

        // With permission granted but a file the server lacks, the progress bar goes away and no
        // cache file is left behind.
        PdfDatabaseActivity failed = pdf(missing, true);
        waitFor(() -> failed.findViewById(R.id.activity_padfdatabase_progressbarId).getVisibility() == View.GONE);
        assertFalse(new PdfFileUtils(app).getCacheFile(missing).exists());
    }

    @Test
    public void leavingWhileAPdfDownloadsCancelsIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = server.baseUrl() + "pdf/late.pdf";
        // The helper gets the path, a one-byte PDF reply and the route to the PDF page, and its
        // result must print as an empty list.
        assertEquals("[]", ColumnListTest.leaveBeforeTheAnswer("pdf/late.pdf", new StubServer.Reply(200, "application/pdf", new byte[]{'%'}),
                ARouter.getInstance().build("/news/news_readmag_pdf_activity").withString("redirectUrl", url)).toString());
        // No cache file is left for the URL once the page has been left.
        assertFalse(new PdfFileUtils(app).getCacheFile(url).exists());
    }

    /**
     * Checks the pager's page count and each title in order, then returns the adapter for checks
     * on its fragments.
     */
    FragmentPagerAdapter tabs(Activity a, String... titles) {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.activity_fact_viewpagerId)).getAdapter();
        assertEquals(titles.length, adapter.getCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], adapter.getPageTitle(i));
        return adapter;
    }

    @Test
    public void activityAndFactTabsAndBackCloses() {
        // Navigating by route records a started intent. Building the activity from that intent
        // checks the route's target class first.
        ARouter.getInstance().build("/news/news_activity_and_fact_activity").navigation(app);
        ActivityAndFactActivity a = Robolectric.buildActivity(ActivityAndFactActivity.class, started(ActivityAndFactActivity.class)).setup().get();
        FragmentPagerAdapter tabs = tabs(a, "新闻爆料", "活动报名");
        assertTrue(tabs.getItem(0) instanceof FactSubmitFragment && tabs.getItem(1) instanceof ActivityListFragment);
        // The back view finishes the page.
        tap(a.findViewById(R.id.fragment_activity_fact_backId));
        assertTrue(a.isFinishing());
    }

    @Test
    public void activityAndFactListTabsHeaderAndMyFactsBehindLogin() throws Exception {
        ActivityAndFactListActivity a = Robolectric.buildActivity(ActivityAndFactListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        FragmentPagerAdapter tabs = tabs(a, "活动", "直通车");
        assertTrue(tabs.getItem(0) instanceof ActivityListFragment && tabs.getItem(1) instanceof NewsListFragment);
        // The second tab's news list gets its column id through its arguments.
        assertEquals("16412", tabs.getItem(1).getArguments().getString("id"));
        assertEquals("直通车", ((TextView) ((TabLayout) a.findViewById(R.id.tabLayoutId)).getTabAt(1).getCustomView().findViewById(R.id.tab_name)).getText());

        opens(SearchActivity.class, a.findViewById(R.id.iv_top_search));
        opens(WeatherActivity.class, a.findViewById(R.id.iv_weather_logo));
        // The report button opens another instance of this same activity class.
        opens(ActivityAndFactListActivity.class, a.findViewById(R.id.iv_report));
        tap(a.findViewById(R.id.iv_tel));
        // The phone button shows a dialog fragment tagged TEL in the first fragment's child
        // manager.
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().findFragmentByTag("TEL") instanceof DialogFragment);

        View mine = a.findViewById(R.id.fragment_interactive_baoliaoId);
        opens(LoginActivity.class, mine);
        assertNull(shadowOf(app).getNextStartedActivity());
        LoginAndPointsTest.logIn(0);
        // After logIn(0), the same view opens the hot fact list with hotMode true.
        assertTrue(opens(FactHotListActivity.class, mine).getBooleanExtra("hotMode", false));
    }
}
