/*
 * Shows the size of the app's cache directory in kilobytes and, on submit, deletes everything
 * inside it.
 */
package com.fenmevik.component.mine.mvp.simple;

import java.io.File;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.ToastUtils;

@Route(path = RouterHub.SYSTEM_SETTING_ACTIVITY)
public class SystemSettingActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("系统设置");
        // Integer division truncates, so 3000 bytes show as 2KB and anything under 1024 bytes
        // shows as 0KB.
        text.setText("缓存：" + size(getCacheDir()) / 1024 + "KB");
        input1.setVisibility(View.GONE);
        input2.setVisibility(View.GONE);
        submit.setText("清除缓存");
    }

    @Override
    void onSubmit() {
        clear(getCacheDir());
        text.setText("缓存：0KB");
        ToastUtils.showShort("清除成功");
    }

    /**
     * Adds the entry's own length to the sizes of all its descendants. listFiles returns null for
     * a plain file, which ends the recursion.
     */
    private static long size(File f) {
        long n = f.length();
        File[] children = f.listFiles();
        if (children != null) for (File c : children) n += size(c);
        return n;
    }

    /**
     * Empties each child directory before deleting it, since File.delete removes a directory only
     * when it is empty. The directory passed in is itself kept.
     */
    private static void clear(File dir) {
        File[] children = dir.listFiles();
        if (children != null) for (File c : children) {
            clear(c);
            c.delete();
        }
    }
}
