/*
 * Launcher activity that asks ARouter for the home fragment and places it in its container.
 */
package com.fenmevik.yunhe.mvp.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.yunhe.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/** The launcher: hosts the home page, the news navigation fragment. */
@Route(path = RouterHub.APP_MAIN_ACTIVITY)
public class MainActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The instanceof check means a result that is null or not a Fragment adds nothing.
        Object home = ARouter.getInstance().build(RouterHub.NEWS_NAVIGATION_FRAGMENT).navigation(this);
        // On recreation the manager restores the saved home fragment, and adding again would stack
        // a second copy over it.
        if (home instanceof Fragment && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, (Fragment) home).commit();
        }
    }
}
