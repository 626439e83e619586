/*
 * Tests the album detail page for album "701" under Robolectric. open() routes to the page through
 * ARouter, takes the intent that was recorded on the shadow application, builds the activity from
 * it and waits until its album data has arrived. click() drains the main looper before clicking,
 * so posted layout and adapter work has run first. The tests then check the page counter and
 * caption while paging, favouriting against the server's user record, the shared title and URL,
 * the comment link's intent, and the refusal shown when favouriting while logged out.
 */
package com.fenmevik.component.commonpage.mvp.album;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.R;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.mine.LoginAndPointsTest;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AlbumTest extends AppTestBase {
    /**
     * Shared by routing and every shadow lookup, so the intent recorded by navigation is the one
     * that open() reads back.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private AlbumActivity open() {
        // Under Robolectric, navigation only records the start intent; the activity is created
        // when it is built from that intent below.
        ARouter.getInstance().build(RouterHub.COMMON_PAGE_ALBUM_ACTIVITY).withString("id", "701").navigation(app);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        AlbumActivity a = Robolectric.buildActivity(AlbumActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Text assertions run only after the album is loaded, otherwise they would read the empty
        // layout.
        waitFor(() -> a.album != null);
        return a;
    }

    private static void click(AlbumActivity a, int id) {
        // Without idling first, a click could land before queued main-thread work has bound the
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    @Test
    public void albumPagesPicturesAndItsIconsCommentFavouriteAndShare() {
        LoginAndPointsTest.logIn(0);
        AlbumActivity a = open();
        // The counter is "page/total" counted from 1: item 0 of 3 gives "1/3", and
        // setCurrentItem(2) gives "3/3".
        assertEquals("1/3", a.mPositionView.getText().toString());
        assertEquals("春：灌水的梯田", a.mAlbumContentView.getText().toString());
        a.mViewPager.setCurrentItem(2);
        assertEquals("3/3", a.mPositionView.getText().toString());
        assertEquals("秋：金色的稻浪", a.mAlbumContentView.getText().toString());
        assertEquals("0", a.mCommentNum.getText().toString());

        click(a, R.id.iv_album_favority);
        waitFor(() -> a.mAlbumFavority.isSelected());
        // The favourite must reach user 0's server record, not just the icon state.
        assertTrue(server.users().get(0).getAsJsonObject().getAsJsonArray("favorites").contains(new JsonPrimitive("701")));
        click(a, R.id.iv_album_favority);
        waitFor(() -> !a.mAlbumFavority.isSelected());

        click(a, R.id.iv_album_share);
        // The last recorded share is the one this click produced.
        OnekeyShare shared = OnekeyShare.SHARED.get(OnekeyShare.SHARED.size() - 1);
        assertEquals("梯田四季", shared.getTitle());
        assertEquals("share/albums/701", shared.getUrl());

        // Clears the intents recorded so far, so the peek below only sees the one started by the
        // comment link.
        shadowOf(app).clearNextStartedActivities();
        click(a, R.id.tv_album_comment);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals("701", comments.getStringExtra("id"));
    }

    @Test
    public void favouriteWhileLoggedOutShowsTheServersRefusal() {
        AlbumActivity a = open();
        // No logIn call in this test, so the server refuses the request and the icon must stay
        // unselected.
        click(a, R.id.iv_album_favority);
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.mAlbumFavority.isSelected());
    }
}
