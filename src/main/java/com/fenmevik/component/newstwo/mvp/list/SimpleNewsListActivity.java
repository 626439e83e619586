/*
 * Hosts a SimpleNewsListFragment for one column under a toolbar showing its title. ARouter fills
 * id and title from the route, and the fragment is then built with them and placed into
 * fragment_lay. The title is passed to the fragment as its name. No Dagger injection takes place
 * here.
 */
package com.fenmevik.component.newstwo.mvp.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

@Route(path = "/news/news_list_activity")
@SuppressWarnings("ConstantConditions")
public class SimpleNewsListActivity extends BaseActivity {

    //模块id
    @Autowired(name = "id" ,required = true)
    String id;
    //模块名
    @Autowired(name = "title")
    String title;

    @BindView(R2.id.public_toolbar_title)
    TextView publicToolbarTitle;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.newstwo_activity_news_simple;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Must run before id and title are read below, or they would still be null.
        ARouter.getInstance().inject(this);
        publicToolbarTitle.setText(title);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Fields are set directly on the fragment rather than through route arguments.
        SimpleNewsListFragment fragment = SimpleNewsListFragment.buildInstance(id, title);
        transaction.replace(R.id.fragment_lay, fragment);
        // replace swaps out any fragment already in fragment_lay.
        transaction.commit();
        // Sets the visible hint itself, because no pager sets it for a fragment added by a plain
        // transaction.
        fragment.setUserVisibleHint(true);
    }

    /**
     * Left empty: this screen takes nothing from the app component.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
