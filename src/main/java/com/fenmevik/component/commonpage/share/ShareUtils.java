/*
 * Opens ShareSDK's one-key share panel for a page, or goes straight to one platform when a
 * platform is named, and then records the share through PointService. The shorter doShare passes a
 * null platform, which leaves the choice of platform to the user in the panel.
 */
package com.fenmevik.component.commonpage.share;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;

import cn.sharesdk.onekeyshare.OnekeyShare;

/** Shares a page through ShareSDK's panel (or straight to one platform), then tracks behavior on id. */
public class ShareUtils {
    private final Activity mActivity;

    public ShareUtils(Activity activity, FragmentManager fragmentManager) {
        this.mActivity = activity;
    }

    public void doShare(PointBehavior behavior, String id, String url, String content, String imagePath, String imageUrl, String title) {
        doShare(behavior, id, url, content, imagePath, imageUrl, title, null);
    }

    public void doShare(PointBehavior behavior, String id, String url, String content, String imagePath, String imageUrl, String title, String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) oks.setPlatform(platform);
        oks.setTitle(title);
        // The same url is set both as the title's link and as the shared page's link.
        oks.setTitleUrl(url);
        oks.setText(content);
        oks.setUrl(url);
        oks.setImageUrl(imageUrl);
        oks.show(mActivity);
        // PointService is looked up by route on each share, and tracking is skipped when the route
        // gives nothing or behavior is null. The record is made right after the panel is shown,
        // not after the user finishes sharing.
        PointService pointService = (PointService) ARouter.getInstance().build("/mine/PointServiceSetting").navigation(mActivity);
        if (behavior != null && pointService != null) pointService.track(behavior, id);
    }
}
