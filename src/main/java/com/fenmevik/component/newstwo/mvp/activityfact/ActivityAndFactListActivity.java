/*
 * Host activity for the activity-and-fact list screen. It reuses the shared fragment-host layout
 * and, on first creation only, adds the fragment routed at
 * /news/news_activity_and_factlist_fragment into containerId.
 */
package com.fenmevik.component.newstwo.mvp.activityfact;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.newstwo.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Hosts ActivityAndFactListFragment.
 */
@Route(path = "/news/news_activity_and_factlist_activity")
public class ActivityAndFactListActivity extends BaseActivity {
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.newstwo_activity_fragment_host;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        // The fragment is added only on a fresh start. When a saved bundle exists, the fragment
        // manager has already restored the fragment, and adding it again would stack a duplicate.
        if (bundle == null) {
            // navigation(this) gives ARouter this activity as context, and the result must be a
            // Fragment for the cast to succeed.
            getSupportFragmentManager().beginTransaction().add(R.id.containerId,
                    (Fragment) ARouter.getInstance().build("/news/news_activity_and_factlist_fragment").navigation(this)).commit();
        }
    }
}
