/*
 * Tests drive the news column pages in Robolectric against the stub HTTP server. Each test either
 * adds a list fragment to a bare AppCompatActivity or routes to an activity through ARouter. It
 * then polls with waitFor until the NewsAdapter rows arrive and compares them as one list of short
 * labels built by labels. The click helper lays the list out tall enough to bind every row before
 * tapping it, and started returns the next intent the app launched, so each navigation check
 * follows its own click. Some tests add routes or columns to server data before opening a page.
 */
package com.fenmevik.component.newstwo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonres.base.adapter.ViewTypeItem;
import com.fenmevik.component.newstwo.mvp.list.NewsAdapter;
import com.fenmevik.component.newstwo.mvp.list.entity.GovAffairListBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.ItemsBean;
import com.fenmevik.component.newstwo.mvp.list.entity.NewsListEntity.BlockBean.SubblockBean;
import com.fenmevik.component.newstwo.util.NewsUtil;
import com.fenmevik.stubserver.StubServer;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonParser;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The column lists from their routes, against the server stand-in. */
public class ColumnListTest extends AppTestBase {

    /**
     * Column 10 puts its block rows before the plain news rows; tapping a row whose display type
     * is 3 opens NewsDetailActivity with the row's id passed as a string extra.
     */
    @Test
    public void columnListShowsItsBlocksAndOpensARow() {
        // host commits the fragment with commitNow, so its views can be looked up on the next
        // line.
        Activity host = host(NewsUtil.GetNewsListFragment("10", "推荐"));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        // The wait ends once the plain news rows are loaded; until then labels may be empty.
        waitFor(() -> labels(rv).contains("云和要闻第10条/1"));
        // "[专题" is a block header row, and the item right after it belongs to that block.
        assertEquals(Arrays.asList("梯田开耕节开幕/2", "木玩小镇迎来客流高峰/2", "[专题", "专题：乡村振兴/1"),
                labels(rv).subList(0, 4));
        // click first throws away any earlier started intents, so started() returns only the
        // intent from this tap.
        click(rv, "云和要闻第3条/3");
        Intent p = started();
        assertEquals(NewsDetailActivity.class.getName(), p.getComponent().getClassName());
        assertEquals("103", p.getStringExtra("id"));
    }

    /** Every block rule of the first page, with the gov-affair rows at the block's row position. */
    @Test
    public void blockRulesFlattenTheFirstPage() {
        Activity host = host(NewsUtil.GetNewsListFragment("14", "综合"));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        waitFor(() -> labels(rv).contains("$户籍办理"));
        // Block headers, subblocks ("*" marks a subblock with a head) and gov-affair categories
        // ("$") are flattened in block order. The gov-affair rows sit where their block stands,
        // between the link row and the live block.
        List<String> want = new ArrayList<>(Arrays.asList("[要闻", "要闻一/1", "外链一/1", "$户籍办理", "$社保查询",
                "[直播", "短视频一/666", "短视频二/666", "(专栏甲*", "(专栏乙", "热点一/1", "图集一/666", "[活动", "[报料",
                "(频道甲*", "视频一/4", "视频二/1", "[其他", "[专题", "专题文/1"));
        // The ten recommended rows come after every block of the first page.
        for (int i = 1; i <= 10; i++) want.add("推荐" + i + "/1");
        assertEquals(want, labels(rv));
        // click returns the tapped row's view; the video row binds a video_player and still opens
        // the detail page.
        assertNotNull(click(rv, "视频一/4").findViewById(R.id.video_player));
        assertEquals(NewsDetailActivity.class.getName(), started().getComponent().getClassName());
        // A link row opens the web view page with the link as its url extra.
        click(rv, "外链一/1");
        Intent link = started();
        assertEquals(CommonWebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://yunhe.example/link", link.getStringExtra("url"));
        // A gov-affair category opens the web view with that category's own url.
        click(rv, "$户籍办理");
        Intent gov = started();
        assertEquals(CommonWebViewActivity.class.getName(), gov.getComponent().getClassName());
        assertEquals("https://gov.example/g1", gov.getStringExtra("url"));
    }

    /**
     * Two gov-affair blocks: the second answers after a retry, and each block's rows stay at its place;
     * a retried answer for a list that a later refresh replaced is dropped.
     */
    @Test
    public void govAffairRowsLandAtTheirOwnBlock() {
        // The counter is a one-element array so the route lambda can change it. The first call
        // after each reset answers 500 with an empty body, and every later call answers one
        // category.
        int[] calls = {0};
        server.route("POST", "gov_affair/later", r -> ++calls[0] == 1 ? new StubServer.Reply(500, "text/plain", new byte[0])
                : new JsonParser().parse("{\"categoryinfo\":[{\"name\":\"不动产登记\"}]}"));
        // Template for a type 52 block with no items, whose rows come from the request given in
        // setting; the two %s are the path end and the id.
        String gov = "\"type\":\"52\",\"items\":[],\"setting\":{\"url\":\"gov_affair/%s\",\"params\":{\"id\":\"%s\"}}";
        // Column 31: a gov block answered at once, a type 8 block with one item, then the gov
        // block whose first request fails.
        server.data().getAsJsonArray("columns").add(new JsonParser().parse("{\"id\":\"31\",\"blocks\":[{\"id\":\"3101\","
                + String.format(gov, "list", "1") + "},{\"id\":\"3102\",\"type\":\"8\",\"items\":[{\"id\":931,"
                + "\"title\":\"中间\",\"display_type\":\"1\"}]},{\"id\":\"3103\"," + String.format(gov, "later", "2") + "}]}"));
        Activity host = host(NewsUtil.GetNewsListFragment("31", "两块"));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        // Four rows appear only after the failed request was retried: two categories, the middle
        // item, and the retried category.
        waitFor(() -> labels(rv).size() == 4);
        assertEquals(Arrays.asList("$户籍办理", "$社保查询", "中间/1", "$不动产登记"), labels(rv));
        // The refresh listener is private, so it is read by reflection and called as a swipe would
        // call it.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(host.findViewById(R.id.refreshLayout), "mListener");
        // Resetting makes the next "later" request fail again, so the first refresh needs a retry.
        calls[0] = 0;
        refresh.onRefresh();
        // Calls reach 3 after the second refresh: the failed call, its retry and the second
        // refresh's own call. Only one of the two good answers belongs to the current list.
        waitFor(() -> calls[0] == 1);
        refresh.onRefresh();
        waitFor(() -> calls[0] == 3);
        // Idling gives a late answer time to land before the check; one "$不动产登记" row shows the
        // stale answer added nothing.
        idleFor(500);
        assertEquals(Arrays.asList("$户籍办理", "$社保查询", "中间/1", "$不动产登记"), labels(rv));
    }

    /** Load more follows the last paging block while pages come; an empty page ends paging. */
    @Test
    public void loadMorePagesUntilAnEmptyPage() {
        Activity host = host(NewsUtil.GetNewsListFragment("14", "综合"));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        waitFor(() -> labels(rv).contains("推荐10/1"));
        // A nested scroll with 10 unconsumed pixels downwards starts a load more from the layout.
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        // The second page adds rows 推荐11 to 推荐13.
        waitFor(() -> labels(rv).contains("推荐13/1"));
        // noMoreData is private and read by reflection; it is still false after a page that
        // brought rows.
        assertEquals(false, ReflectionHelpers.getField(refresh, "noMoreData"));
        refresh.onNestedScroll(rv, 0, 0, 0, 10);
        // The next page is empty, which sets noMoreData.
        waitFor(() -> (boolean) ReflectionHelpers.getField(refresh, "noMoreData"));
        // count holds both pages. A refresh reloads only the first page, so the three rows of page
        // two go, e.g. 33 rows become 30.
        int count = labels(rv).size();
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        waitFor(() -> labels(rv).size() == count - 3);
    }

    /**
     * Column 17 has no blocks and column 19 is not in server data until it is added; retry then
     * loads the new column.
     */
    @Test
    public void emptyColumnAndErrorWithRetry() {
        Activity empty = host(NewsUtil.GetNewsListFragment("17", "空栏目"));
        // The same empty column gives the empty view both in the fragment and through the
        // news_list_activity route.
        waitFor(() -> empty.findViewById(R.id.commonres_empty_view).getVisibility() == View.VISIBLE);
        Activity simple = open(ARouter.getInstance().build("/news/news_list_activity").withString("id", "17"));
        waitFor(() -> simple.findViewById(R.id.commonres_empty_view).getVisibility() == View.VISIBLE);

        Activity host = host(NewsUtil.GetNewsListFragment("19", "新栏目"));
        // Column 19 is unknown to the server at this point, so the page shows its error view.
        waitFor(() -> host.findViewById(R.id.commonres_error_view).getVisibility() == View.VISIBLE);
        server.data().getAsJsonArray("columns").add(new JsonParser().parse("{\"id\":\"19\",\"blocks\":[{\"id\":\"1901\","
                + "\"type\":\"8\",\"name\":\"新\",\"items\":[{\"id\":901,\"title\":\"新文\",\"display_type\":\"1\"}]}]}"));
        host.findViewById(R.id.commonres_retry).performClick();
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        // isShown also checks that the error view no longer covers the list.
        waitFor(() -> labels(rv).equals(Arrays.asList("新文/1")) && rv.isShown());
    }

    /**
     * The padded fragment is built by ARouter from a Bundle, and its right-hand menus stay hidden.
     */
    @Test
    public void paddedListHidesItsMenus() {
        Bundle args = new Bundle();
        args.putString("id", "13");
        args.putString("name", "文旅");
        Activity host = host((Fragment) ARouter.getInstance().build("/news/news_list_fragment_with_padding")
                .with(args).navigation(RuntimeEnvironment.getApplication()));
        RecyclerView rv = host.findViewById(R.id.recyclerView);
        waitFor(() -> labels(rv).equals(Arrays.asList("云和梯田四季皆景/1")));
        assertEquals(View.GONE, host.findViewById(R.id.right_menus).getVisibility());
    }

    @Test
    public void simpleListShowsTheFirstBlockAsType14() {
        // The toolbar title comes from the "title" extra.
        Activity a = open(ARouter.getInstance().build("/news/news_list_activity").withString("id", "14").withString("title", "综合"));
        assertEquals("综合", ((TextView) a.findViewById(R.id.public_toolbar_title)).getText().toString());
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The simple list shows only the first block's items, each with its display type set to
        // 14.
        waitFor(() -> labels(rv).equals(Arrays.asList("要闻一/14", "外链一/14")));
    }

    @Test
    public void subjectCarouselSwitchesTheList() {
        // The subject page fills a carousel with the column's subjects and shows the list of the
        // selected one.
        Activity a = open(ARouter.getInstance().build("/news/subject_news_list_activity").withString("id", "15").withString("title", "专题"));
        DiscreteScrollView carousel = a.findViewById(R.id.carouselView);
        waitFor(() -> carousel.getAdapter() != null && labels(a.findViewById(R.id.recyclerView)).contains("专题一文二/1"));
        assertEquals(3, carousel.getAdapter().getItemCount());
        // Scrolling the carousel to position 2 replaces the list with the third subject's rows.
        carousel.scrollToPosition(2);
        waitFor(() -> labels(a.findViewById(R.id.recyclerView)).equals(Arrays.asList("专题三文一/1", "专题三文二/1")));
    }

    @Test
    public void townPageShowsTabsOfItsBlocksFilteredByTown() {
        // The town page builds one tab per block of column 16 and filters the rows by
        // category_town_id; the name extra fills the header.
        Activity a = open(ARouter.getInstance().build("/news/news_town_index_detail_activity")
                .withString("id", "16").withString("name", "崇头镇").withInt("category_town_id", 1));
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tabLayoutId)).getTabCount() == 2);
        TabLayout tabs = a.findViewById(R.id.tabLayoutId);
        assertEquals("镇街活动", tabs.getTabAt(1).getText().toString());
        assertEquals("崇头镇", ((TextView) a.findViewById(R.id.nameId)).getText().toString());
        waitFor(() -> labels(a.findViewById(R.id.recyclerView)).equals(Arrays.asList("崇头镇要闻/1")));
        // The back button finishes the activity.
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Leaving a page before its answer comes cancels the request: the late answer touches no closed page. */
    @Test
    public void subjectAndTownPagesLeftBeforeTheAnswer() {
        // Block template with an id and a type; for example 1 and 8 give id "4101" with type 8,
        // and 2 and 45 give id "4201" with type 45.
        String block = "{\"block\":[{\"id\":\"4%s01\",\"type\":\"%s\",\"name\":\"甲\",\"items\":[]}]}";
        // "[]" means no error reached RxJava's global handler after the page was gone.
        assertEquals("[]", leaveBeforeTheAnswer("columns_new/41", new JsonParser().parse(String.format(block, 1, 8)),
                ARouter.getInstance().build("/news/subject_news_list_activity").withString("id", "41")).toString());
        assertEquals("[]", leaveBeforeTheAnswer("columns_new/42", new JsonParser().parse(String.format(block, 2, 45)),
                ARouter.getInstance().build("/news/news_town_index_detail_activity").withString("id", "42")
                        .withString("name", "乙镇").withInt("category_town_id", 1)).toString());
    }

    /** Opens page while the server holds the answer on path back, closes it, lets the answer go: gives what then failed. */
    static List<Throwable> leaveBeforeTheAnswer(String path, Object answer, Postcard page) {
        // The latch holds the server's answer until the page is destroyed; the 10 second cap ends
        // the wait if it is never released.
        CountDownLatch closed = new CountDownLatch(1);
        server.route("GET", path, r -> {
            closed.await(10, TimeUnit.SECONDS);
            return answer;
        });
        List<Throwable> failed = new ArrayList<>();
        // Errors with no subscriber left to take them go to RxJava's global handler, which
        // collects them here.
        RxJavaPlugins.setErrorHandler(failed::add);
        try {
            page.navigation(RuntimeEnvironment.getApplication());
            // The activity is built from the routed intent and taken through its whole lifecycle
            // to destroy while its request is still open.
            Robolectric.buildActivity(page.getDestination().asSubclass(Activity.class), started()).setup().pause().stop().destroy();
            closed.countDown();
            // The released answer gets 1.5 seconds to arrive and fail, if it would.
            idleFor(1500);
        } finally {
            // Counting down again in finally frees the server thread even if navigation threw.
            // Clearing the handler keeps this collector out of later tests.
            closed.countDown();
            RxJavaPlugins.setErrorHandler(null);
        }
        return failed;
    }

    /**
     * Adds the fragment to a bare AppCompatActivity and returns that activity.
     */
    private static Activity host(Fragment fragment) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return a;
    }

    /** Navigates like the app and starts the activity it asked for. */
    private static Activity open(Postcard postcard) {
        // Navigating with the application context records a started intent instead of launching
        // anything.
        postcard.navigation(RuntimeEnvironment.getApplication());
        // Building the activity from that intent gives it the postcard's extras.
        return Robolectric.buildActivity(postcard.getDestination().asSubclass(Activity.class), started()).setup().get();
    }

    /** The next activity the app started. */
    private static Intent started() {
        // Peeking waits without consuming the intent, then getNextStartedActivity takes it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Labels rows as "title/display_type" for items, "[name" for blocks, "(name" plus "*" for
     * subblocks with a head, and "$name" for any other row, which is cast to a gov-affair
     * category.
     */
    private static List<String> labels(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // An empty list before the adapter exists lets waitFor poll while the page is still
        // loading.
        if (rv == null || rv.getAdapter() == null) return out;
        for (ViewTypeItem r : ((NewsAdapter) rv.getAdapter()).getData()) {
            if (r instanceof ItemsBean) out.add(((ItemsBean) r).getTitle() + "/" + ((ItemsBean) r).getDisplay_type());
            else if (r instanceof BlockBean) out.add("[" + ((BlockBean) r).getName());
            else if (r instanceof SubblockBean) out.add("(" + ((SubblockBean) r).getName() + (((SubblockBean) r).isHasHead() ? "*" : ""));
            else out.add("$" + ((GovAffairListBean.CategoryInfoBean) r).getName());
        }
        return out;
    }

    /** Lays the whole list out and taps the row with that label; gives the row's view. */
    private static View click(RecyclerView rv, String label) {
        // A 40000 pixel tall exact layout binds every row. Without it, rows off screen have no
        // holder and the lookup gives null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        // A missing label gives index -1.
        View row = rv.findViewHolderForAdapterPosition(labels(rv).indexOf(label)).itemView;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // Pending main-thread work runs before the tap, and the looper is idled again after it, so
        // the click's results are in place on return.
        shadowOf(Looper.getMainLooper()).idle();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return row;
    }
}
