/*
 * Acts on a code's content typed into the first input. Text that looks like a web link is opened
 * with an ACTION_VIEW intent, and anything else is echoed in a toast.
 */
package com.fenmevik.component.mine.mvp.simple;

import android.content.Intent;
import android.net.Uri;

import com.fenmevik.component.mine.mvp.indexMine.MineFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.utils.ToastUtils;

/** Stand-in for the camera scanner (a device): the scanned text is typed in. */
@Route(path = MineFragment.SCAN_ACTIVITY)
public class ScanActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("扫一扫");
        text.setText("没有相机：请输入二维码的内容");
        input2.setVisibility(View.GONE);
        submit.setText("确定");
    }

    @Override
    void onSubmit() {
        String content = input(input1);
        // This is a plain prefix test, so both http and https links pass it, while an empty input
        // falls through to the toast with an empty result.
        if (content.startsWith("http")) startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(content)));
        else ToastUtils.showShort("扫描结果：" + content);
    }
}
