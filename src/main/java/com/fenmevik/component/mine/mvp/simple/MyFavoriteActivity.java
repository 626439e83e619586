/*
 * Lists the user's favourites through MineListActivity, which sends the kind "favorites" and shows
 * this title.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;

@Route(path = RouterHub.MINE_MY_FAV_ACTIVITY)
public class MyFavoriteActivity extends MineListActivity {

    @Override
    String title() {
        return "我的收藏";
    }

    @Override
    String kind() {
        return "favorites";
    }
}
