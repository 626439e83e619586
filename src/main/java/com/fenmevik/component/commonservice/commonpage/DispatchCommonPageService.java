package com.fenmevik.component.commonservice.commonpage;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fenmevik.component.commonservice.point.PointBehavior;

/**
 * Pages of the common page module for other modules. Route: /common_page/service/dispatch_page.
 */
public interface DispatchCommonPageService extends IProvider {

    /**
     * Opens the comment list of item id.
     */
    void startCommentListActivity(String id);

    /**
     * Shares url with the share panel; behavior (may be null) is tracked on id after sharing.
     */
    void doShare(PointBehavior behavior, String id, Activity activity, FragmentManager fragmentManager,
                 String url, String content, String imagePath, String imageUrl, String title);
}
