/*
 * Loads the point rules from DataService.queryPointIntro and prints them in the form page's text,
 * one rule per line. The submit button serves as a retry: initData calls onSubmit for the first
 * load, and the button is hidden only after a load succeeds.
 */
package com.fenmevik.component.mine.mvp.simple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.mine.mvp.point.entity.UserTodayPointBean;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The point rules, from the server. */
@Route(path = RouterHub.POINT_INTRO_ACTIVITY)
public class PointIntroActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("积分规则");
        input1.setVisibility(View.GONE);
        input2.setVisibility(View.GONE);
        submit.setText("重试");
        onSubmit();
    }

    @Override
    void onSubmit() {
        // Each attempt first shows a loading message, so a retry is visible before the result or
        // the failure text arrives.
        text.setText("加载中...");
        service.queryPointIntro()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(entity -> {
                    StringBuilder rules = new StringBuilder();
                    for (UserTodayPointBean rule : entity.getData()) {
                        // Two rules, A with 5 points and B with 2, give the lines "A：+5积分/次" and
                        // "B：+2积分/次". The newline after the last line is trimmed afterwards.
                        rules.append(rule.getName()).append("：+").append(rule.getPoint()).append("积分/次\n");
                    }
                    text.setText(rules.toString().trim());
                    submit.setVisibility(View.GONE);
                }, e -> text.setText("加载失败"));
    }
}
