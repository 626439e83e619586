/*
 * Full-screen shell for the TV page: on first creation it asks ARouter for the fragment at the TV
 * route and puts it in the layout's only container.
 */
package com.fenmevik.moduletv.mvp.tv;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.moduletv.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/** Hosts TvFragment full screen. */
@Route(path = "/tv/tv_activity")
public class TvActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.tv_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, and replacing it would throw the restored one and its state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.tv_container,
                    (Fragment) ARouter.getInstance().build("/tv/tv_fragment").navigation()).commit();
        }
    }

    /**
     * No injected dependencies are needed here.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
