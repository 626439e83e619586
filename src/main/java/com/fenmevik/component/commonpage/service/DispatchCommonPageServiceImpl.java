/*
 * ARouter service through which other modules reach this module's pages without a compile-time
 * dependency on it. Opening the comment list routes by path with the item id, and each share
 * builds a new ShareUtils. init does nothing, so the service needs no setup before use.
 */
package com.fenmevik.component.commonpage.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonpage.share.ShareUtils;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonservice.commonpage.DispatchCommonPageService;
import com.fenmevik.component.commonservice.point.PointBehavior;

@Route(path = RouterHub.COMMON_PAGE_SERVICE)
public class DispatchCommonPageServiceImpl implements DispatchCommonPageService {
    @Override
    public void init(Context context) {
    }

    @Override
    public void startCommentListActivity(String id) {
        // The id travels as the String extra "id", so the comment page must read it under that key
        // and as a String.
        ARouter.getInstance().build(RouterHub.COMMON_PAGE_COMMENT_ACTIVITY).withString("id", id).navigation();
    }

    @Override
    public void doShare(PointBehavior behavior, String id, Activity activity, FragmentManager fragmentManager,
                        String url, String content, String imagePath, String imageUrl, String title) {
        // ShareUtils keeps only the activity between calls, so building a new one per share costs
        // no more than the object itself.
        new ShareUtils(activity, fragmentManager).doShare(behavior, id, url, content, imagePath, imageUrl, title);
    }
}
