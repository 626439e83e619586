/*
 * Takes a free-text opinion from the first input and posts it through MineFormActivity.send. The
 * page closes only when the server reports success.
 */
package com.fenmevik.component.mine.mvp.simple;


import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.ToastUtils;

@Route(path = RouterHub.MINE_FEEDBACK_ACTIVITY)
public class FeedbackActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("意见反馈");
        text.setVisibility(View.GONE);
        input1.setHint("请输入您的意见或建议");
        input2.setVisibility(View.GONE);
        submit.setText("提交");
    }

    @Override
    void onSubmit() {
        // The check runs on the trimmed text, so input made only of whitespace is refused with a
        // toast and never sent.
        if (input(input1).isEmpty()) ToastUtils.showShort("请输入反馈内容");
        else send(service.feedback(input(input1)), this::finish);
    }
}
