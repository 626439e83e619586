/*
 * Hosts the read-magazine list. It takes id, type and name from the route, shows name as the
 * toolbar title, and places the fragment at /news/news_readmag_fragment into the containerId view,
 * passing the same three values on.
 */
package com.fenmevik.component.newstwo.mvp.specialstylepage.mvp.readmag;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/news/news_readmag_activity")
public class ReadMagActivity extends BaseActivity {
    @Autowired(name = "id")
    String id;

    @BindView(R2.id.public_toolbar_title)
    TextView title;


    @Autowired(name = "type")
    String type;
    @Autowired(name = "name")
    String name;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Fills id, type and name from the launching extras; initData reads all three.
        ARouter.getInstance().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle bundle) {
        return R.layout.newstwo_activity_readmag;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        title.setText(name);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // ARouter builds the fragment from its route path with the extras attached as arguments;
        // navigation() returns the instance, which is cast to a support Fragment.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/news/news_readmag_fragment")
                .withString("id", id)
                .withString("name", name)
                .withString("type", type)
                .navigation();
        // replace removes any fragment already in the container; commit schedules the change
        // rather than running it at once.
        transaction.replace(R.id.containerId, fragment);
        transaction.commit();
    }
}
