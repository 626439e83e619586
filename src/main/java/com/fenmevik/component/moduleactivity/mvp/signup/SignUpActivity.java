/*
 * Collects a phone number and real name to sign up for one activity, whose id arrives as the route
 * extra "id". The input is validated on the sign-up click and handed to the presenter as a form
 * map. The presenter answers through loadSignUp, which shows its message, records a points event,
 * posts an EventBus event and closes the screen. Both text fields share one watcher that switches
 * the sign-up button between a highlighted, clickable look and a grey, non-clickable one.
 */
package com.fenmevik.component.moduleactivity.mvp.signup;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.StringUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonservice.point.PointBehavior;
import com.fenmevik.component.commonservice.point.PointService;
import com.fenmevik.component.moduleactivity.R;
import com.fenmevik.component.moduleactivity.R2;
import com.fenmevik.component.moduleactivity.mvp.signup.di.DaggerSignUpActivityComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

@Route(path = "/activity/activity_sign_up", name = "报名页面")
public class SignUpActivity extends BaseActivity<SignUpActivityPresenter> implements SignUpActivityContract.View, TextWatcher {


    @BindView(R2.id.et_phone)
    AppCompatEditText mPhone;
    @BindView(R2.id.et_real_name)
    AppCompatEditText mRealName;
    @BindView(R2.id.tv_sign_up)
    TextView mSignUp;

    /**
     * Filled from the route extra named id when ARouter injects this activity; it is sent as
     * event_id and passed to the points tracker.
     */
    @Autowired(name = "id")
    String activityId;

    /**
     * Looked up by ARouter at this service path during injection; it can be null, which loadSignUp
     * checks before tracking.
     */
    @Autowired(name = "/mine/PointServiceSetting")
    PointService pointService;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        ARouter.getInstance().inject(this);
        // Dagger builds the presenter with this activity as its view, which provides the
        // mPresenter used in onClick.
        DaggerSignUpActivityComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_activity_sign_up;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        ARouter.getInstance().inject(this);

        mPhone.addTextChangedListener(this);
        mRealName.addTextChangedListener(this);

        //手机号
        boolean isLogin = UserInfoContainer.isIsLogin();
        // A logged-in user's stored mobile is filled in and the field is locked, so only the name
        // has to be typed; otherwise the phone field stays editable.
        if (isLogin){
            mPhone.setEnabled(false);
            String mobile = UserInfoContainer.getUser().getMobile();
            mPhone.setText(mobile + "");

        }else{
            mPhone.setEnabled(true);
        }

    }

    @OnClick(R2.id.tv_sign_up)
    public void onClick(View view) {

        if (view.getId() == R.id.tv_sign_up) {

            // 报名
            String phone = mPhone.getText().toString().trim();
            String realName = mRealName.getText().toString().trim();
            // The checks run in order and stop at the first failure with a toast: empty phone,
            // phone length other than 11, empty name. trim removes only outer spaces, so "138 0000
            // 0000" has length 13 and is rejected.
            if (StringUtils.isEmpty(phone)) {
                ToastUtils.showShort("手机号不能为空");
                return;
            }
            if (phone.length() != 11) {
                ToastUtils.showShort("手机号长度为11位");
                return;
            }
            if (StringUtils.isEmpty(realName)) {
                ToastUtils.showShort("用户名不能为空");
                return;
            }
            // The button's clickable state from onTextChanged does not replace the checks above;
            // these keys name the form fields the presenter receives.
            Map<String, String> map = new HashMap<>();
            // 参加活动id
            map.put("event_id", activityId);
            // 手机号
            map.put("mobile", phone);
            // 用户名
            map.put("user_name", realName);
            mPresenter.signUp(map);
        }
    }

    //报名成功
    @Override
    public void loadSignUp(String msg) {
        ToastUtils.showShort(msg);
        // The points service is optional, so tracking is skipped when ARouter supplied none.
        if (pointService != null) pointService.track(PointBehavior.JoinActivity,activityId);
        // Posts an empty object under this string tag, so any subscriber registered for the tag
        // can react to a completed sign-up.
        EventBus.getDefault().post(new Object(), "tv/activity_detail_and_list_do_something");
        this.finish();
    }

    @Override
    public void showMessage(@NonNull String message) {

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Both fields share this watcher, and it reads both fields again instead of using s. The
     * button becomes clickable only when each field has non-blank text, so phone "1" with name " "
     * leaves it grey.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 如果有值就改变按钮背景色
        if (mRealName.getText().toString().trim().length() > 0 && mPhone.getText().toString().trim().length() > 0) {
            mSignUp.setBackgroundResource(R.drawable.public_corner30_globalcolor_yuanjiao);
            mSignUp.setClickable(true);
        } else {
            mSignUp.setBackgroundResource(R.drawable.public_corner30_gray_yuanjiao);
            mSignUp.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
