/*
 * Shows the mine tab as a standalone page. It looks up the fragment registered at
 * RouterHub.MINE_FRAGMENT through ARouter and places it in R.id.mine_container. No Dagger setup is
 * needed, so setupActivityComponent is empty.
 */
package com.fenmevik.component.mine.mvp.indexMine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.mine.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/** The mine tab as a page. */
@Route(path = RouterHub.MINE_ACTIVITY)
public class MineActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_mine;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // On recreation the fragment manager restores the fragment that is already added, so
        // adding it only on a fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            // ARouter builds the fragment from its route path; the cast needs that route to yield
            // a support Fragment.
            Fragment fragment = (Fragment) ARouter.getInstance().build(RouterHub.MINE_FRAGMENT).navigation(this);
            getSupportFragmentManager().beginTransaction().add(R.id.mine_container, fragment).commit();
        }
    }
}
