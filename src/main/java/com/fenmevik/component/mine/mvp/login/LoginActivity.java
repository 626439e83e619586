/*
 * Login screen: it checks that phone and password are filled, calls DataService.login off the main
 * thread and handles the reply on the main thread. A successful reply stores the PersonalInfo in
 * UserInfoContainer, then its token and session id in UserConfigUtil, and closes the page. The
 * subscription is tied to the activity's lifecycle through RxLifecycleUtils, for which the class
 * also implements IView.
 */
package com.fenmevik.component.mine.mvp.login;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.app.DataService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Login with phone and password; the server's answer decides. Success keeps the user, token and
 * session id and closes the page.
 */
@Route(path = RouterHub.MINE_LOGIN_ACTIVITY)
public class LoginActivity extends BaseActivity implements com.jess.arms.mvp.IView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    private DataService service;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // No Dagger graph here; the Retrofit service is fetched directly from the app component.
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_login;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.btn_login)
    void login() {
        String phone = etPhone.getText().toString().trim();
        // The phone is trimmed but the password is sent exactly as typed, so leading or trailing
        // spaces stay part of it.
        String password = etPassword.getText().toString();
        // Either field empty stops the request with a toast.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            ToastUtils.showShort("手机号和密码不能为空");
            return;
        }
        service.login(phone, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(entity -> {
                    // A server-side failure toasts the server's message and keeps the page open; a
                    // transport error toasts a generic failure.
                    if (entity.isSuccess()) {
                        // The user is stored before the token and session id, and finish() comes
                        // last, so the screen shown after this one finds all three already saved.
                        UserInfoContainer.setPeople(entity.getData());
                        UserConfigUtil.setToken(entity.getData().getToken());
                        UserConfigUtil.setSessionId(entity.getData().getSession_id());
                        finish();
                    } else {
                        ToastUtils.showShort(entity.getMsg());
                    }
                }, e -> ToastUtils.showShort("登录失败"));
    }
}
