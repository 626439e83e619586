/*
 * Asks the server to cancel the current account and, once it reports success, drops the locally
 * held user and token before closing. The page shows only a warning text and the confirm button.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.ToastUtils;

@Route(path = RouterHub.LOGOUT_ACTIVITY)
public class LogoutActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("注销账号");
        text.setText("注销后账号及其数据将被删除，无法恢复");
        input1.setVisibility(View.GONE);
        input2.setVisibility(View.GONE);
        submit.setText("确认注销");
    }

    @Override
    void onSubmit() {
        // The local clearing runs only in send's success callback. After a server refusal or a
        // network error, the user and token stay as they were and the page stays open.
        send(service.cancelAccount(), () -> {
            UserInfoContainer.setPeople(null);
            UserConfigUtil.setToken("");
            finish();
        });
    }
}
