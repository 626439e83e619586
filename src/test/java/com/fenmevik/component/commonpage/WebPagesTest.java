/*
 * Robolectric tests of the shared web and news pages, run against the stub server. Each test
 * starts real activities or routed fragments through the PageTestBase helpers and waits for
 * network results with waitFor. It then checks what the UI shows, which URL the web view loaded,
 * what the share stub recorded and what the stub data gained, such as comments or point history.
 * Failure cases check that the error view appears, that nothing is shared, and that retry reloads
 * once the stub data has changed.
 */
package com.fenmevik.component.commonpage;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.fenmevik.component.commonpage.mvp.comment.commit.CommitCommentFragment;
import com.fenmevik.component.commonpage.mvp.comment.list.entity.CommentEntity;
import com.fenmevik.component.commonpage.mvp.newsdetail.NewsDetailActivity;
import com.fenmevik.component.commonpage.mvp.webview.CommonCommentWebViewActivity;
import com.fenmevik.component.commonpage.mvp.webview.CommonWebViewActivity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.jzvideoplayer.CommonVideoView;
import com.fenmevik.yunhe.mvp.main.MainActivity;
import com.google.gson.JsonObject;

import com.tencent.smtt.sdk.WebView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.*;

public class WebPagesTest extends PageTestBase {
    /**
     * Base URLs of two stub sites; the expected loads are built by appending paths and queries to
     * them.
     */
    static final String M = "https://m.yunhe.example/", W = "https://wz.yunhe.example/";
    static final String ASK = "/common_page/common_page_ask_policy_fragment";

    static Intent open(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    static <A extends android.app.Activity> A start(Class<A> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * Appends a column record to the stub data so later id lookups find it; tests add one before
     * opening a page or before retrying.
     */
    static void column(String id, String type, String link) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("type", type);
        c.addProperty("link_url", link);
        server.data().getAsJsonArray("columns").add(c);
    }

    /**
     * Last share the share stub recorded; it throws if nothing has been shared yet.
     */
    static OnekeyShare lastShare() {
        return OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
    }

    @Test
    public void newsDetailShowsArticleCommentsSharesAndPosts() {
        logIn(0);
        NewsDetailActivity a = start(NewsDetailActivity.class, open(NewsDetailActivity.class).putExtra("id", "301"));
        View root = a.findViewById(android.R.id.content);
        // Seeing the source line means the article response has been bound.
        waitFor(() -> texts(root).contains("来源：云和新闻"));
        assertTrue(texts(root).contains("作者:小王   编辑:阿李"));
        assertEquals(View.GONE, a.findViewById(R.id.news_detail_video).getVisibility());
        RecyclerView list = a.findViewById(R.id.news_comment_recycler);
        // The first comment page for this article is expected to hold ten rows.
        waitFor(() -> rows(list) == 10);
        // Reading the article should record a ReadNews point entry for the logged-in user.
        waitFor(() -> tracked(0, "ReadNews", "301"));
        click(a.findViewById(R.id.share_wechat));
        assertEquals("Wechat", lastShare().getPlatform());
        // A share from the toolbar menu has no preset platform (null) and shares the article's
        // mobile page URL.
        click(a.findViewById(R.id.public_toolbar_menu));
        assertNull(lastShare().getPlatform());
        assertEquals(M + "news/301", lastShare().getUrl());

        click(a.findViewById(R.id.go_edit_comment));
        send("写得好");
        // The new comment is expected at the top of the list once posted.
        waitFor(() -> rows(list) > 0 && "写得好".equals(((CommentEntity) ((BaseRecyclerAdapter) list.getAdapter()).getItem(0)).getContent()));

        // The same page opened by deep link, with the id taken from the query string.
        NewsDetailActivity v = start(NewsDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("yunhe://news_detail?id=302")));
        CommonVideoView video = v.findViewById(R.id.news_detail_video);
        waitFor(() -> video.getVisibility() == View.VISIBLE);
        assertEquals("https://video.yunhe.example/muwan.mp4", video.getCurrentUrl());
        // Back from a page opened by deep link is expected to launch MainActivity.
        v.onBackPressed();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void webPageLoadsUrlOrAsksTheServerOrFollowsADeepLink() {
        logIn(0);
        // The userAgent extra is appended to the default agent string, which the endsWith check
        // confirms.
        CommonWebViewActivity a = start(CommonWebViewActivity.class, open(CommonWebViewActivity.class)
                .putExtra("url", M + "a").putExtra("userAgent", " yunhe"));
        assertEquals(M + "a", loaded(a.findViewById(R.id.web_view)));
        assertTrue(((WebView) a.findViewById(R.id.web_view)).getSettings().getUserAgentString().endsWith(" yunhe"));
        click(a.findViewById(R.id.public_toolbar_menu));
        assertEquals(M + "a", lastShare().getUrl());

        // Given only an id, the page asks the server for its URL; a visit record and a ReadNews
        // entry are expected.
        CommonWebViewActivity b = start(CommonWebViewActivity.class, open(CommonWebViewActivity.class)
                .putExtra("id", "301"));
        waitFor(() -> (M + "news/301").equals(loaded(b.findViewById(R.id.web_view))));
        waitFor(() -> server.data().has("news_visits"));
        waitFor(() -> tracked(0, "ReadNews", "301"));

        // redirect_url is URL-decoded and the token parameter is added to its query, so the
        // decoded p?a=1 becomes p?a=1&token=tk.
        CommonWebViewActivity c = start(CommonWebViewActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("yunhe://webview?id=302&redirect_url=https%3A%2F%2Fm.yunhe.example%2Fp%3Fa%3D1&title=T&type=BLOCK33&token=tk")));
        assertEquals(M + "p?a=1&token=tk", loaded(c.findViewById(R.id.web_view)));
        // With this deep link's type, the tracked behavior is ReadPaper rather than ReadNews.
        waitFor(() -> tracked(0, "ReadPaper", "302"));

        // A deep link carrying only an id resolves the same way as the id extra.
        CommonWebViewActivity d = start(CommonWebViewActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("yunhe://webview?id=301")));
        waitFor(() -> (M + "news/301").equals(loaded(d.findViewById(R.id.web_view))));
    }

    @Test
    public void commentWebPageShowsBarAndClosesOnSecondBack() {
        CommonCommentWebViewActivity a = start(CommonCommentWebViewActivity.class, open(CommonCommentWebViewActivity.class)
                .putExtra("url", M + "c").putExtra("title", "专题"));
        assertEquals(M + "c", loaded(a.findViewById(R.id.web_view)));
        assertEquals("专题", ((TextView) a.findViewById(R.id.public_toolbar_title)).getText().toString());
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.commpnpage_comment_webview_containerId) instanceof CommitCommentFragment);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back shows a confirmation toast and keeps the page; the second back finishes
        // it.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("确定退出当前页面吗？", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void askPageLoadsUrlOrTheColumnsLinkWithTheSession() {
        View web = host(route(ASK).withString("url", W + "q")).getView().findViewById(R.id.web_view);
        // Not logged in, stemFrom=Android and an empty token are appended to the given URL.
        assertEquals(W + "q?stemFrom=Android&token=", loaded(web));
        assertTrue(((WebView) web).getSettings().getUserAgentString().contains(" newblue useragent"));

        logIn(0);
        column("9034", "34", W + "ask");
        // With an id, the column's link_url is loaded and the logged-in session id is appended as
        // token.
        View page = host(route(ASK).withString("id", "9034")).getView();
        waitFor(() -> (W + "ask?stemFrom=Android&token=" + UserConfigUtil.getSessionId()).equals(loaded(page.findViewById(R.id.web_view))));
    }

    @Test
    public void failedLoadsShowTheErrorViewAndRetry() {
        // Id 777 is expected to fail on the stub server, so the error view shows.
        NewsDetailActivity a = start(NewsDetailActivity.class, open(NewsDetailActivity.class).putExtra("id", "777"));
        waitFor(() -> a.findViewById(R.id.commonres_error_view).isShown());
        int shared = OnekeyShare.SHARED.size();
        // Menu taps on failed pages must not share anything; the share count before and after is
        // compared.
        click(a.findViewById(R.id.public_toolbar_menu));
        CommonWebViewActivity w = start(CommonWebViewActivity.class, open(CommonWebViewActivity.class).putExtra("id", "777"));
        idleFor(1500);
        click(w.findViewById(R.id.public_toolbar_menu));
        assertEquals(shared, OnekeyShare.SHARED.size());
        View page = host(route(ASK).withString("id", "9077")).getView();
        waitFor(() -> page.findViewById(R.id.commonres_error_view).isShown());

        // The column is added only now, so the first load fails and the retry finds it.
        column("9077", "23", W + "w?x=1");
        click(page.findViewById(R.id.commonres_retry));
        // This link already has a query, so the parameters follow with &, and the token appears as
        // authorize_token=logout.
        waitFor(() -> (W + "w?x=1&stemFrom=Android&authorize_token=logout").equals(loaded(page.findViewById(R.id.web_view))));
    }
}
