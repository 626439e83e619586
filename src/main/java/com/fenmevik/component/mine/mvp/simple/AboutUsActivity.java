/*
 * Shows the app name and the build's version name in the form page's text, and hides both inputs
 * and the button.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.fenmevik.component.mine.R;
import com.fenmevik.yunhe.BuildConfig;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;

@Route(path = RouterHub.MINE_ABOUT_US_ACTIVITY)
public class AboutUsActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("关于我们");
        text.setText(getString(R.string.global_app_name) + "\n版本 " + BuildConfig.VERSION_NAME);
        input1.setVisibility(View.GONE);
        input2.setVisibility(View.GONE);
        submit.setVisibility(View.GONE);
    }

    /**
     * Left empty because initData hides the submit button, which is the only thing bound to this
     * method.
     */
    @Override
    void onSubmit() {
    }
}
