/*
 * Tests the comment sheet, a DialogFragment created from an ARouter path with a numeric news id
 * and shown on a fresh AppCompatActivity. open() idles the main looper after show() so the sheet's
 * views exist before a test touches them. comment() adds comment records that the server ties to
 * an item, and shown() reports which state view of the loading layout is visible. The tests cover
 * paging through comments with the load-more control, trimming and rejecting blank posts, point
 * tracking, closing, the empty, error and retry states, and the login redirect when logged out.
 */
package com.fenmevik.component.commonpage.mvp.doushortvideo;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.R;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DouCommentSheetTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private DouCommentDialogFragment open(int id) {
        DouCommentDialogFragment f = (DouCommentDialogFragment) ARouter.getInstance()
                .build(RouterHub.COMMON_PAGE_DOU_COMMENT_DIALOG_FRAGMENT).withInt("id", id).navigation(app);
        // The sheet needs a FragmentManager from a resumed activity; a plain AppCompatActivity
        // gives one.
        f.show(Robolectric.buildActivity(AppCompatActivity.class).setup().get().getSupportFragmentManager(), "c");
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    private static JsonObject comment(int item, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("item_id", String.valueOf(item));
        c.addProperty("content", "评论" + id);
        return c;
    }

    private static boolean shown(DouCommentDialogFragment f, int id) {
        // True only for VISIBLE; a state view that is INVISIBLE or GONE counts as hidden.
        return f.loadingLayout.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void sheetPagesCommentsByEightAndPostsTrimmedText() {
        // Adds ten comments for item 801, with ids 8100 to 8109.
        for (int i = 0; i < 10; i++) server.data().getAsJsonArray("news_comments").add(comment(801, "" + (8100 + i)));
        LoginAndPointsTest.logIn(1);
        DouCommentDialogFragment f = open(801);
        // With those ten comments the adapter first reports 9 items, and after loadMore it reports
        // 10.
        waitFor(() -> f.mRecyclerView.getAdapter().getItemCount() == 9);
        f.loadMore.performClick();
        waitFor(() -> f.mRecyclerView.getAdapter().getItemCount() == 10);

        f.inputView.performClick();
        // The edit dialog is read from a private field by reflection; the second click below
        // reuses the same dialog instance.
        android.app.Dialog box = ReflectionHelpers.getField(f, "mEditCommentDialog");
        int before = server.data().getAsJsonArray("news_comments").size();
        ((EditText) box.findViewById(R.id.commonres_et_content)).setText("   ");
        box.findViewById(R.id.commonres_send).performClick();
        // Advancing 500 ms lets the toast be posted before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, server.data().getAsJsonArray("news_comments").size());
        f.inputView.performClick();
        ((EditText) box.findViewById(R.id.commonres_et_content)).setText("  好看  ");
        box.findViewById(R.id.commonres_send).performClick();
        waitFor(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment is stored first in the array, with its text trimmed.
        assertEquals("好看", server.data().getAsJsonArray("news_comments").get(0).getAsJsonObject().get("content").getAsString());
        JsonArray history = server.users().get(1).getAsJsonObject().getAsJsonArray("point_history");
        // The point for commenting goes to user 1, the user logged in above, as the last history
        // entry.
        waitFor(() -> "CommentLive".equals(history.get(history.size() - 1).getAsJsonObject().get("behavior").getAsString()));

        f.cancelViewGroup.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any one of the three outcomes counts as the sheet being closed.
        assertTrue(f.isRemoving() || f.getDialog() == null || !f.getDialog().isShowing());
    }

    @Test
    public void noCommentsShowsEmptyAndABadAnswerShowsErrorWhoseRetryReloads() {
        // Item 802 has no comments, so the sheet shows the empty view.
        assertTrue(shown(waitEmpty(open(802)), R.id.commonres_empty_view));
        // The test expects this record, with id "x", to make the load fail and show the error
        // view.
        JsonObject bad = comment(803, "x");
        server.data().getAsJsonArray("news_comments").add(bad);
        DouCommentDialogFragment f = open(803);
        waitFor(() -> shown(f, R.id.commonres_error_view));
        // The server array holds this same JsonObject, so changing its id here changes what the
        // retry loads, and the retry then shows one item.
        bad.addProperty("id", "8300");
        f.loadingLayout.findViewById(R.id.commonres_retry).performClick();
        waitFor(() -> f.mRecyclerView.getAdapter().getItemCount() == 1);
    }

    @Test
    public void writingWhileLoggedOutOpensTheLoginPage() {
        // No logIn here, so tapping the input starts the login page instead of opening the editor.
        DouCommentDialogFragment f = open(802);
        f.inputView.performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(shadowOf(app).getNextStartedActivity().getComponent().getClassName().endsWith("LoginActivity"));
    }

    private static DouCommentDialogFragment waitEmpty(DouCommentDialogFragment f) {
        waitFor(() -> shown(f, R.id.commonres_empty_view));
        return f;
    }
}
