/*
 * Hosts the town detail screen. It reads id, name and category_town_id from its launch extras,
 * builds the routed town detail fragment with the same three values, places that fragment in the
 * container and closes when the back view is clicked.
 */
package com.fenmevik.component.newstwo.mvp.towncomplexdetailpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.newstwo.R;
import com.fenmevik.component.newstwo.R2;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

@Route(path = "/news/news_town_index_detail_activity", name = "镇街详情页")
public class TownIndexDetailActivity extends BaseActivity {
    @Autowired(name = "id")
    String id;
    @Autowired(name = "name")
    String name;

    /**
     * Stays 0 when the extra is absent, because injection falls back to the field's current value.
     */
    @Autowired(name = "category_town_id")
    int categoryTownId;//镇街二级分类

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.newstwo_activity_town_index_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must come before the fragment is built; otherwise null strings and 0 would be forwarded
        // as its arguments.
        ARouter.getInstance().inject(this);


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // ARouter builds a fragment route into a new fragment with these values as its arguments;
        // no type is passed, so the fragment's type stays null.
        Fragment fragment = (Fragment)ARouter.getInstance()
                .build("/news/news_town_index_detail_fragment")
                .withString("id", id)
                .withString("name", name)
                .withInt("category_town_id", categoryTownId)
                .navigation();

        // replace removes any fragment already in containerId, so running initData again leaves
        // one detail fragment and not a stack.
        transaction.replace(R.id.containerId, fragment);
        transaction.commit();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @OnClick({R2.id.back})
    public void onViewClicked(View view) {
        // Checks the id because the click binding passes the clicked view through.
        if (view.getId() == R.id.back) {
            finish();
        }
    }
}
