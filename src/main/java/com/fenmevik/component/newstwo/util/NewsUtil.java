/*
 * Builds the news list fragment through ARouter, putting id, name and a town filter into the
 * arguments bundle.
 */
package com.fenmevik.component.newstwo.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;

/**
 * 新闻列表 fragment 的构建
 */
public class NewsUtil {

    public static Fragment GetNewsListFragment(String id, String name) {
        // Delegates with categoryTownId 0.
        return GetNewsListFragmentWithCategoryTownId(id, name, 0);
    }

    /**
     * categoryTownId 0 or -1: no town filter.
     */
    public static Fragment GetNewsListFragmentWithCategoryTownId(String id, String name, int categoryTownId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putInt("category_town_id", categoryTownId);
        // For a fragment route, navigation() returns a new instance carrying the bundle as
        // arguments; the cast needs NEWS_LIST_FRAGMENT to be a support Fragment.
        return (Fragment) ARouter.getInstance().build(RouterHub.NEWS_LIST_FRAGMENT).with(bundle).navigation();
    }
}
