/*
 * Lists the user's activities through MineListActivity, which sends the kind "activities" and
 * shows this page's title.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;

@Route(path = RouterHub.MINE_MY_ACTIVITY_ACTIVITY)
public class MyActivityActivity extends MineListActivity {

    @Override
    String title() {
        return "我的活动";
    }

    @Override
    String kind() {
        return "activities";
    }
}
