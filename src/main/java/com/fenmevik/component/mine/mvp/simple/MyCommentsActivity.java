/*
 * Lists the user's comments through MineListActivity, which sends the kind "comments" and shows
 * this page's title.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;

@Route(path = RouterHub.MINE_MY_COMMENTS_ACTIVITY)
public class MyCommentsActivity extends MineListActivity {

    @Override
    String title() {
        return "我的评论";
    }

    @Override
    String kind() {
        return "comments";
    }
}
