package com.fenmevik.component.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.fenmevik.component.mine.MineTabTest.click;
import static com.fenmevik.component.mine.MineTabTest.confirmDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteCodeTest extends AppTestBase {
    private static final String SHARE = "/common_page/service/dispatch_page";

    /** Records the share request in place of the common page's provider. */
    public static class FakeShare implements DispatchCommonPageService {
        static String url;

        public void init(Context context) {
        }

        public void startCommentListActivity(String id) {
        }

        public void doShare(PointBehavior behavior, String id, Activity activity, FragmentManager fm, String url,
                            String content, String imagePath, String imageUrl, String title) {
            FakeShare.url = url;
        }
    }

    @Test
    public void showsCodeAndInviteesAndCopiesSavesShares() throws Exception {
        LoginAndPointsTest.logIn(0);
        int invited = 0;
        for (Object o : server.data().getAsJsonArray("mine_invitations")) {
            invited += ((JsonObject) o).get("inviter_id").getAsInt() == 1 ? 1 : 0;
        }
        RouteMeta old = MineTabTest.route(SHARE, RouteMeta.build(RouteType.PROVIDER, FakeShare.class, SHARE, "common_page", -1, Integer.MIN_VALUE));
        InviteCodeActivity page;
        try {
            page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        } finally {
            MineTabTest.route(SHARE, old);
        }
        RecyclerView list = page.findViewById(R.id.mine_recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("YH0001", ((TextView) page.findViewById(R.id.invite_code)).getText().toString());
        assertEquals("每成功邀请一位新用户注册并填写该邀请码可获得10积分", ((TextView) page.findViewById(R.id.invite_point_tip)).getText().toString());
        assertEquals(String.valueOf(invited), ((TextView) page.findViewById(R.id.invite_total)).getText().toString());
        SmartRefreshLayout refresh = page.findViewById(R.id.mine_refresh);
        OnRefreshLoadMoreListener l = ReflectionHelpers.getField(refresh, "refreshListener");
        l.onLoadMore(refresh);
        int all = invited;
        waitFor(() -> list.getAdapter().getItemCount() == all);
        l.onRefresh(refresh);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        click(page.findViewById(R.id.copy_invite_code));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YH0001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        click(page.findViewById(R.id.save_to_pic));
        waitFor(() -> "保存成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dcim.listFiles()[0].length() > 0);

        click(page.findViewById(R.id.share_invite));
        assertTrue(FakeShare.url, FakeShare.url.endsWith("&code=YH0001"));
    }

    @Test
    public void theEnterCodeMenuChecksInputNetworkAndOncePerUser() {
        JsonObject me = MineTabTest.newUser(0);
        InviteCodeActivity page = Robolectric.buildActivity(InviteCodeActivity.class).setup().get();
        RoboMenuItem item = new RoboMenuItem(R.id.input_invite_code);
        page.onOptionsItemSelected(item);
        confirmDialog("");
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        confirmDialog("YH0002");
        assertEquals("当前网络已断开", ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);
        confirmDialog(me.get("invitationCode").getAsString());
        waitFor(() -> "不能填写自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        page.onOptionsItemSelected(item);
        confirmDialog("YH0002");
        waitFor(() -> "填写成功".equals(ShadowToast.getTextOfLatestToast()));
        page.onOptionsItemSelected(item);
        assertEquals("已填写邀请人", ShadowToast.getTextOfLatestToast());
    }
}
