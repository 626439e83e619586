/*
 * Shows the fact list in the shared host layout. It reuses FactSubmitActivity.host to set the
 * toolbar title, wire the back button and attach the fragment registered at the list route path.
 */
package com.fenmevik.component.fact.mvp.FactList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.fact.R;
import com.fenmevik.component.fact.mvp.FactSubmit.FactSubmitActivity;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/** Page hosting the fact list (opened with hotMode; login guarded by LoginInterceptor). */
@Route(path = "/report/report_my_list_with_hot_activity", name = "爆料")
public class FactHotListActivity extends BaseActivity {

    /**
     * Left empty because this page has no injected members of its own.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fact_activity_host;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        FactSubmitActivity.host(this, "爆料", "/report/report_list_fragment", savedInstanceState);
    }
}
