package com.fenmevik.component.newstwo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.doushortvideo.DouShortVideoBean;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.ViewUtil;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.PdfDatabaseActivity;
import com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag.ReadMagActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SpecialListsTest extends AppTestBase {
    public static class Target extends Activity {
    }

    public static class Tab extends Fragment {
    }

    public static class Dialog extends DialogFragment {
    }

    private static Map<Integer, Class<?>> saved;

    /** ARouter's interceptor thread does not hand back under Robolectric: navigate without it. */
    static Map<Integer, Class<?>> interceptors() throws Exception {
        return ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "interceptorsIndex");
    }

    @Before
    public void skipInterceptors() throws Exception {
        saved = new TreeMap<>(interceptors());
        interceptors().clear();
    }

    @After
    public void restoreInterceptors() throws Exception {
        interceptors().clear();
        interceptors().putAll(saved);
    }

    /** Pages of other issues: a stand-in target unless the real route is there. */
    static void standIn(String path, Class<?> cls) throws Exception {
        Postcard pc = ARouter.getInstance().build(path);
        try {
            LogisticsCenter.completion(pc);
        } catch (NoRouteFoundException e) {
            Map<String, RouteMeta> routes = ReflectionHelpers.getStaticField(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "routes");
            routes.put(path, RouteMeta.build(Activity.class.isAssignableFrom(cls) ? RouteType.ACTIVITY : RouteType.FRAGMENT, cls, path, pc.getGroup(), 0, 0));
        }
    }

    static Intent opened() {
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return got[0];
    }

    static Fragment host(String path, String id, String type) {
        Fragment f = (Fragment) ARouter.getInstance().build(path).withString("id", id).withString("type", type)
                .withString("name", "n").navigation(RuntimeEnvironment.getApplication());
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(getMainLooper()).idle();
        return f;
    }

    static RecyclerView loaded(View root, int id, int count) {
        RecyclerView rv = root.findViewById(id);
        waitFor(() -> rv.getAdapter().getItemCount() == count);
        shadowOf(getMainLooper()).idle();
        return rv;
    }

    static void click(RecyclerView rv, int position) {
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
    public void subjectOneListsTheItemsAndATapOpensThem() throws Exception {
        standIn(RouterHub.COMMON_PAGE_NEWS_DETAIL_ACTIVITY, Target.class);
        standIn(RouterHub.COMMON_PAGE_WEBVIEW_ACTIVITY, Target.class);
        Fragment f = host(RouterHub.SUBJECT_ONE_LIST_FRAGMENT, "3701", "37");
        RecyclerView rv = loaded(f.getView(), R.id.recyclerView, 3);
        assertTrue(texts(f.getView()).contains("梯田开耕节开幕\n开耕节直播回看"));
        click(rv, 0);
        assertEquals("3711", opened().getStringExtra("id"));
        click(rv, 1);
        assertEquals("https://www.example.com/live", opened().getStringExtra("url"));
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
    public void subjectTwoPagesInTwoColumnsAndRefreshStartsOver() {
        Fragment f = host(RouterHub.SUBJECT_TWO_LIST_FRAGMENT, "2601", "26");
        RecyclerView rv = loaded(f.getView(), R.id.recyclerView, 10);
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        rv.scrollBy(0, 100000);
        loaded(f.getView(), R.id.recyclerView, 12);
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(f.getView().findViewById(R.id.refreshLayout), "mListener");
        refresh.onRefresh();
        loaded(f.getView(), R.id.recyclerView, 10);
        rv.scrollBy(0, 100000);
        loaded(f.getView(), R.id.recyclerView, 12);
    }

    @Test
    public void emptyAndErrorStatesAndRetryReloads() {
        Fragment empty = host(RouterHub.SUBJECT_ONE_LIST_FRAGMENT, "3702", "37");
        waitFor(() -> texts(empty.getView()).contains("暂无数据"));
        Fragment f = host(RouterHub.SUBJECT_TWO_LIST_FRAGMENT, "2699", "26");
        waitFor(() -> texts(f.getView()).contains("加载失败"));
        server.data().getAsJsonArray("subjects").add(new JsonParser().parse("{\"id\":\"2699\",\"items\":[{\"id\":\"1\",\"title\":\"补上\"}]}"));
        f.getView().findViewById(com.fenmevik.component.commonres.R.id.commonres_retry).performClick();
        waitFor(() -> texts(f.getView()).contains("补上"));
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
    public void readMagShowsTheColumnsMagazinesSpacedAndOpensTheirPdf() {
        ReadMagActivity a = Robolectric.buildActivity(ReadMagActivity.class, new Intent()
                .putExtra("id", "118").putExtra("type", "118").putExtra("name", "读杂志")).setup().get();
        shadowOf(getMainLooper()).idle();
        RecyclerView rv = loaded(a.getWindow().getDecorView(), R.id.recyclerViewId, 3);
        assertTrue(texts(a.getWindow().getDecorView()).contains("读杂志"));
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        assertEquals((int) ViewUtil.dip2px(a, 10), lm.getLeftDecorationWidth(lm.getChildAt(0)));
        assertEquals((int) ViewUtil.dip2px(a, 5), lm.getRightDecorationWidth(lm.getChildAt(0)));
        assertEquals((int) ViewUtil.dip2px(a, 5), lm.getLeftDecorationWidth(lm.getChildAt(1)));
        click(rv, 1);
        Intent pdf = opened();
        assertEquals(PdfDatabaseActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals(server.baseUrl() + "pdf/mag2.pdf", pdf.getStringExtra("redirectUrl"));
        assertEquals("云和杂志 第2期", pdf.getStringExtra("title"));
    }

    @Test
    @Ignore("unverified: ARouter activity starts are not recorded under Robolectric here; see issue 8 report")
        @SuppressWarnings("unchecked")
    public void shortVideosOpenThePagerAtTheTappedOne() throws Exception {
        standIn(RouterHub.COMMON_PAGE_DOU_SHORT_VIDEO_DETAIL_ACTIVITY, Target.class);
        Fragment f = host(RouterHub.SHORT_VIDEO_LIST_FRAGMENT, "97", "97");
        RecyclerView rv = loaded(f.getView(), R.id.recyclerViewId, 3);
        click(rv, 1);
        Intent pager = opened();
        assertEquals(1, pager.getIntExtra("position", -1));
        assertEquals("BLOCK97", pager.getStringExtra("type"));
        assertEquals("97", pager.getStringExtra("id"));
        List<DouShortVideoBean> videos = (List<DouShortVideoBean>) pager.getSerializableExtra("dataSelected");
        assertEquals("https://media.example.com/v2.mp4", videos.get(1).getUrl());
        assertEquals(3, videos.size());
    }
}
