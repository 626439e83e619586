/*
 * Covers the comment list fragment (LIST) and the comment bar fragment (BAR), both built from
 * their ARouter paths and hosted through PageTestBase helpers. The list tests go through paging
 * with a trailing row, pull to refresh, posting trimmed text, the login gate on the comment
 * button, and the empty, refused and error states with retry. The bar test covers opening the
 * list, favouriting, sharing, the no-comment toast and going back. The dispatch service test
 * checks that it starts CommentActivity, which then loads the same first page.
 */
package com.fenmevik.component.commonpage.mvp.comment.commit;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenmevik.component.commonpage.PageTestBase;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonpage.mvp.comment.list.CommentActivity;
import com.fenmevik.component.commonres.base.adapter.BaseRecyclerAdapter;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.mine.mvp.login.LoginActivity;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.*;

public class CommentPagesTest extends PageTestBase {
    /**
     * These paths have to match the fragments' router registrations, or route() finds nothing to
     * host.
     */
    static final String BAR = "/common_page/common_page_commit_comment_fragment";
    static final String LIST = "/common_page/common_page_comment_fragment";

    @Test
    public void commentListPagesRefreshesAndPosts() throws Exception {
        logIn(0);
        View root = host(route(LIST).withInt("id", 301)).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // The first page gives 11 rows. Row 10 has no item behind it, and clicking it loads more.
        waitFor(() -> rows(list) == 11);
        assertNull(((BaseRecyclerAdapter) list.getAdapter()).getItem(10));
        clickRow(list, 10);
        // Lets 1000 ms of scheduled work pass so the load triggered by the click can finish.
        later(1000);
        // After the second load there are 13 rows, two more than before, and the trailing row is
        // now at index 12.
        waitFor(() -> rows(list) == 13);
        clickRow(list, 12);
        later(1000);
        waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        ((SwipeRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(root.findViewById(R.id.refresh), "mListener")).onRefresh();
        later(1500);
        waitFor(() -> rows(list) == 11);

        click(root.findViewById(R.id.tv_fragment_chat_commentId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The surrounding spaces are sent on purpose; the stored content checked below must be
        // trimmed.
        send("  好新闻  ");
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("好新闻", comments().get(0).getAsJsonObject().get("content").getAsString());
        // Posting also has to leave a "CommentLive" tracking record for user 0 and news 301.
        waitFor(() -> tracked(0, "CommentLive", "301"));
    }

    @Test
    public void commentButtonAsksToLogInFirst() {
        View root = host(route(LIST).withInt("id", 301)).getView();
        click(root.findViewById(R.id.tv_fragment_chat_commentId));
        // While logged out, the button starts LoginActivity and shows no editor dialog; after
        // logIn the same button opens the dialog.
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        logIn(0);
        click(root.findViewById(R.id.tv_fragment_chat_commentId));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serviceOpensTheCommentListPage() {
        ((DispatchCommonPageService) route("/common_page/service/dispatch_page").navigation(RuntimeEnvironment.getApplication()))
                .startCommentListActivity("301");
        Intent i = next();
        assertEquals(CommentActivity.class.getName(), i.getComponent().getClassName());
        // Building the activity from the service's intent must load the same 11-row first page for
        // "301".
        CommentActivity page = Robolectric.buildActivity(CommentActivity.class, i).setup().get();
        waitFor(() -> rows(page.findViewById(R.id.recyclerView)) == 11);
    }

    @Test
    public void commentBarWritesOpensFavouritesSharesAndGoesBack() {
        logIn(0);
        CommitCommentFragment bar = host(route(BAR)
                .withString("id", "301").withBoolean("can_comment", true));
        View root = bar.getView(), collect = root.findViewById(R.id.do_collect);
        click(root.findViewById(R.id.show_comment));
        assertEquals(CommentActivity.class.getName(), next().getComponent().getClassName());

        click(collect);
        waitFor(() -> collect.isSelected());
        assertTrue(user(0).getAsJsonArray("favorites").contains(new JsonPrimitive("301")));
        waitFor(() -> tracked(0, "CollectionNews", "301"));
        click(collect);
        waitFor(() -> !collect.isSelected());
        assertEquals(0, user(0).getAsJsonArray("favorites").size());

        // The four-argument setData supplies the URL that the share button must pass on.
        bar.setData("https://m.yunhe.example/news/301", "标题", "简介", null);
        click(root.findViewById(R.id.do_share));
        assertEquals("https://m.yunhe.example/news/301", OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1).getUrl());

        // After this three-argument setData, the write button shows the not-supported toast
        // instead of opening an editor.
        bar.setData("301", false, false);
        click(root.findViewById(R.id.go_edit_comment));
        assertEquals("该新闻暂不支持评论", ShadowToast.getTextOfLatestToast());
        click(root.findViewById(R.id.backimgId));
        assertTrue(bar.getActivity().isFinishing());
    }

    @Test
    public void commentRulesEmptyErrorAndRefusal() {
        logIn(0);
        int before = comments().size();
        View refused = host(route(LIST).withInt("id", 302)).getView();
        // News 302 has no comments, so the empty view is shown.
        waitFor(() -> refused.findViewById(R.id.commonres_empty_view).isShown());
        click(refused.findViewById(R.id.tv_fragment_chat_commentId));
        // Blank input only raises the empty-content toast, and the comment count stays at its
        // earlier value.
        send("   ");
        later(500);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, comments().size());
        click(refused.findViewById(R.id.tv_fragment_chat_commentId));
        send("好");
        // Non-blank text on 302 gets the server's refusal toast.
        waitFor(() -> "该新闻暂不支持评论".equals(ShadowToast.getTextOfLatestToast()));

        // The test expects this non-object entry to make the 301 load show the error view.
        // Removing it before the retry lets the retry load the usual 11 rows.
        comments().add(new JsonPrimitive("broken"));
        View root = host(route(LIST).withInt("id", 301)).getView();
        waitFor(() -> root.findViewById(R.id.commonres_error_view).isShown());
        comments().remove(comments().size() - 1);
        click(root.findViewById(R.id.commonres_retry));
        waitFor(() -> rows(root.findViewById(R.id.recyclerView)) == 11);
    }
}
