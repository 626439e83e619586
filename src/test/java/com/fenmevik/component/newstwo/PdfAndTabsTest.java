package com.fenmevik.component.newstwo;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.utils.SharePreferenceUtils;
import com.fenmevik.component.newstwo.mvp.activityfact.ActivityAndFacListActivity;
import com.fenmevik.component.newstwo.mvp.activityfact.ActivityAndFactActivity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.PdfDatabaseActivity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.pdf.PdfFileUtils;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import static android.os.Looper.getMainLooper;
import static com.fenmevik.component.newstwo.SpecialListsTest.opened;
import static com.fenmevik.component.newstwo.SpecialListsTest.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PdfAndTabsTest extends AppTestBase {
    private final SpecialListsTest direct = new SpecialListsTest();

    @Before
    public void skipInterceptors() throws Exception {
        direct.skipInterceptors();
    }

    @After
    public void restoreInterceptors() throws Exception {
        direct.restoreInterceptors();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private PdfDatabaseActivity pdf(String url, boolean granted) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(PdfDatabaseActivity.class, new Intent()
                .putExtra("redirectUrl", url).putExtra("title", "杂志")).setup().get();
    }

    private static int pages(PdfDatabaseActivity a) {
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.activity_padfdatabase_superfileview2Id)).getChildAt(0)).getChildAt(0);
        return pages.getChildCount();
    }

    @Test
    public void aRemotePdfIsDownloadedOnceToTheCacheAndShown() throws Exception {
        String url = server.baseUrl() + "pdf/mag1.pdf";
        File cache = new PdfFileUtils(app).getCacheFile(url);
        PdfDatabaseActivity a = pdf(url, true);
        waitFor(() -> a.findViewById(R.id.activity_padfdatabase_progressbarId).getVisibility() == View.GONE);
        assertEquals(1, pages(a));
        assertTrue(texts(a.getWindow().getDecorView()).contains("杂志"));
        assertTrue(cache.length() > 0 && SharePreferenceUtils.getBoolean(app, new PdfFileUtils(app).getFileName(url)));
        JsonArray files = server.data().remove("pdf_files").getAsJsonArray();
        try {
            PdfDatabaseActivity again = pdf(url, true);
            shadowOf(getMainLooper()).idle();
            assertEquals(1, pages(again));
            assertTrue(cache.exists());
        } finally {
            server.data().add("pdf_files", files);
        }
    }

    @Test
    public void noUrlDeniedPermissionFailedDownloadAndLocalFile() throws Exception {
        String missing = server.baseUrl() + "pdf/none.pdf";
        PdfDatabaseActivity denied = pdf(missing, false);
        assertEquals(PdfDatabaseActivity.PERMISSION_REQUEST_PERSONALINFO_SDCARD, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(PdfDatabaseActivity.PERMISSION_REQUEST_PERSONALINFO_SDCARD,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许开启SD卡权限", ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        pdf("", true);
        assertEquals("地址为空", ShadowToast.getTextOfLatestToast());

        File cache = new PdfFileUtils(app).getCacheFile(missing);
        PdfDatabaseActivity failed = pdf(missing, true);
        waitFor(() -> failed.findViewById(R.id.activity_padfdatabase_progressbarId).getVisibility() == View.GONE);
        assertFalse(cache.exists());

        File local = File.createTempFile("local", ".pdf");
        Files.write(local.toPath(), Base64.getDecoder().decode(server.data().getAsJsonArray("pdf_files").get(0).getAsJsonObject().get("base64").getAsString()));
        assertEquals(1, pages(pdf(local.getPath(), true)));
    }

    private static String dest(String path) {
        Postcard pc = ARouter.getInstance().build(path);
        LogisticsCenter.completion(pc);
        return pc.getDestination().getName();
    }

    private static FragmentPagerAdapter tabs(android.app.Activity a, String... titles) {
        ViewPager pager = a.findViewById(R.id.activity_fact_viewpagerId);
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
        }
        assertEquals(titles.length, pager.getAdapter().getCount());
        return (FragmentPagerAdapter) pager.getAdapter();
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
    public void activityAndFactTabsAndBackCloses() throws Exception {
        standIn("/report/report_submit_fragment", SpecialListsTest.Tab.class);
        standIn("/activity/activity_list_fragment", SpecialListsTest.Tab.class);
        ARouter.getInstance().build("/news/news_activity_and_fact_activity").navigation(app);
        Intent host = opened();
        assertEquals(ActivityAndFactActivity.class.getName(), host.getComponent().getClassName());
        ActivityAndFactActivity a = Robolectric.buildActivity(ActivityAndFactActivity.class, host).setup().get();
        FragmentPagerAdapter adapter = tabs(a, "新闻爆料", "活动报名");
        assertEquals(ARouter.getInstance().build("/report/report_submit_fragment").navigation(app).getClass(), adapter.getItem(0).getClass());
        a.findViewById(R.id.fragment_activity_fact_backId).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
    public void activityAndFactListTabsHeaderAndMyFacts() throws Exception {
        standIn("/activity/activity_list_fragment", SpecialListsTest.Tab.class);
        standIn("/news/news_list_fragment", SpecialListsTest.Tab.class);
        standIn("/report/report_my_list_with_hot_activity", SpecialListsTest.Target.class);
        standIn("/search/search_activity", SpecialListsTest.Target.class);
        standIn("/common_page/tel_dialog_fragment", SpecialListsTest.Dialog.class);
        ActivityAndFacListActivity a = Robolectric.buildActivity(ActivityAndFacListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        FragmentPagerAdapter adapter = tabs(a, "活动", "直通车");
        Fragment through = adapter.getItem(1);
        assertEquals("16412", through.getArguments().getString("id"));
        TabLayout tabLayout = a.findViewById(R.id.tabLayoutId);
        assertEquals("直通车", ((android.widget.TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tab_name)).getText());

        a.findViewById(R.id.iv_top_search).performClick();
        assertEquals(dest("/search/search_activity"), opened().getComponent().getClassName());
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.iv_report).performClick();
        assertEquals(ActivityAndFacListActivity.class.getName(), opened().getComponent().getClassName());
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.iv_tel).performClick();
        shadowOf(getMainLooper()).idle();
        Fragment host = a.getSupportFragmentManager().getFragments().get(0);
        assertTrue(host.getChildFragmentManager().findFragmentByTag("TEL") != null);

        a.findViewById(R.id.fragment_interactive_baoliaoId).performClick();
        Intent mine = opened();
        assertEquals(dest("/report/report_my_list_with_hot_activity"), mine.getComponent().getClassName());
        assertTrue(mine.getBooleanExtra("hotMode", false));
    }
}
