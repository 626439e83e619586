/*
 * Serves both registration and password change on one form. The title follows the login state, the
 * phone input is prefilled from the held user, and both cases post the trimmed phone and new
 * password to DataService.password.
 */
package com.fenmevik.component.mine.mvp.simple;

import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.utils.ToastUtils;

@Route(path = RouterHub.MINE_REGISTER_AND_UPDATE_PASS_ACTIVITY)
public class RegisterAndUpdatePassActivity extends MineFormActivity {

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText((UserInfoContainer.isIsLogin() ? "修改密码" : "注册"));
        text.setVisibility(View.GONE);
        input1.setHint("手机号");
        input1.setText(UserInfoContainer.getUser().getMobile());
        input2.setHint("新密码");
        submit.setText("确定");
    }

    @Override
    void onSubmit() {
        // Both trimmed fields must be non-empty, and the page closes only when send receives a
        // successful response.
        if (input(input1).isEmpty() || input(input2).isEmpty()) ToastUtils.showShort("手机号和密码不能为空");
        else send(service.password(input(input1), input(input2)), this::finish);
    }
}
