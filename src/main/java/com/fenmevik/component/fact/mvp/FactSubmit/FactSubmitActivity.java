/*
 * Hosts the fact form. It also provides host, the helper that both this page and the hot-list page
 * use to fill the shared host layout with a toolbar and a routed fragment.
 */
package com.fenmevik.component.fact.mvp.FactSubmit;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.fact.R;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/** Page hosting the fact form (login guarded by LoginInterceptor). */
@Route(path = "/report/report_submit_activity", name = "我要爆料")
public class FactSubmitActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.fact_activity_host;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        host(this, "我要爆料", "/report/report_submit_fragment", savedInstanceState);
    }

    /** Shows title and the routed fragment in a host page of layout fact_activity_host. */
    public static void host(BaseActivity page, String title, String path, Bundle savedInstanceState) {
        ((TextView) page.findViewById(R.id.public_toolbar_title)).setText(title);
        // INVISIBLE, unlike GONE, keeps the menu's space in the toolbar layout.
        page.findViewById(R.id.public_toolbar_menu).setVisibility(View.INVISIBLE);
        page.findViewById(R.id.public_toolbar_back).setOnClickListener(v -> page.finish());
        // On recreation the fragment manager restores the fragment it added earlier. Adding again
        // only on a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            // ARouter's navigation returns the fragment registered at the path, and the cast
            // requires that path to name a support Fragment.
            page.getSupportFragmentManager().beginTransaction()
                    .add(R.id.fact_host_container, (Fragment) ARouter.getInstance().build(path).navigation(page)).commit();
        }
    }
}
