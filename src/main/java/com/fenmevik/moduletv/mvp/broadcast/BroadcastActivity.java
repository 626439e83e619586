/*
 * Screen that shows a fixed title and fills its container with the fragment registered under the
 * broadcast fragment route. The base class takes the layout from initView, then calls initData
 * once the title view is bound. initData sets the title text and swaps the routed fragment into
 * the container with a single transaction.
 */
package com.fenmevik.moduletv.mvp.broadcast;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.moduletv.R;
import com.fenmevik.component.moduletv.R2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/tv/tv_broadcast_activity")
public class BroadcastActivity extends BaseActivity {
    @BindView(R2.id.title)
    TextView title;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.broadcast_activity;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        title.setText("广播");

        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        // navigation() returns a plain Object, so the route must resolve to a support Fragment for
        // this cast and the replace below to work.
        Fragment fragment = (Fragment)ARouter.getInstance().build("/tv/tv_broadcast_fragment").navigation();
        fTransaction.replace(R.id.containerId, fragment);
        fTransaction.commit();
    }
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
