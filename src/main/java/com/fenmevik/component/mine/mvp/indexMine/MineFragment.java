/*
 * Mine tab fragment. On each resume it shows the logged-in user's nickname and avatar, or the
 * login prompt and a default head. A click on one of its rows is mapped to an ARouter path or
 * action, and a single navigation call at the end opens that path. Entering an inviter's code
 * happens in a dialog: it requires login, is refused once the user's usedInvitationCode is
 * non-zero, and posts the code through DataService. On success it stores usedInvitationCode = 1 in
 * UserInfoContainer, so later attempts, here and on the personal info page, stop early.
 */
package com.fenmevik.component.mine.mvp.indexMine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.http.Interceptor.BaseObserver;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.NetUtils;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.app.DataService;
import com.fenmevik.component.mine.base.SettingContainer;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.Collections;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.bzcoder.easyglide.EasyGlide;

/** The mine tab: the user's head and nickname (or the login entry) and the rows to the user's pages. */
@Route(path = RouterHub.MINE_FRAGMENT)
public class MineFragment extends BaseFragment {
    /**
     * Route path of the scan page, used by the scan row.
     */
    public static final String SCAN_ACTIVITY = "/mine/scan_activity";

    @BindView(R2.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R2.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R2.id.root)
    ScrollView mRoot;
    @BindView(R2.id.tv_tel)
    AppCompatTextView reportTel;
    @BindView(R2.id.tv_mail)
    AppCompatTextView reportMail;
    @BindView(R2.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R2.id.ll_mine_integral)
    RelativeLayout ll_mine_integral;
    @BindView(R2.id.ll_mine_invite)
    LinearLayout ll_mine_invite;
    @BindView(R2.id.ll_mine_invite_code)
    LinearLayout ll_mine_invite_code;
    @BindView(R2.id.ll_activity)
    LinearLayout ll_activity;
    @BindView(R2.id.rl_report_tel)
    RelativeLayout rlTel;
    @BindView(R2.id.rl_report_mail)
    RelativeLayout rlMail;
    /**
     * Retrofit service obtained from the app component's repository manager when the fragment's
     * component is set up.
     */
    private DataService service;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        service = appComponent.repositoryManager().obtainRetrofitService(DataService.class);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_fragment_mine, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Runs on every resume rather than once, so returning from login, logout or the info page
        // refreshes the head and name.
        super.onResume();
        PersonalInfo.UserBean user = UserInfoContainer.getUser();
        boolean login = UserInfoContainer.isIsLogin();
        // Nickname and avatar are read only when logged in; otherwise the login text and the
        // default drawable are shown.
        tvNickname.setText(login ? user.getNickname() : "登录/注册");
        if (login && !TextUtils.isEmpty(user.getAvatar())) EasyGlide.loadImage(getActivity(), user.getAvatar(), ivHead);
        else ivHead.setImageResource(R.drawable.mine_head_default);
    }

    /**
     * ButterKnife annotations in a library module must use the R2 constants, while the comparisons
     * below use R.id values, which match R2 at runtime.
     */
    @OnClick({R2.id.ll_comment, R2.id.ll_mine_integral, R2.id.ll_mine_invite, R2.id.ll_mine_invite_code,
            R2.id.ll_activity, R2.id.rl_report_tel, R2.id.login, R2.id.ll_tip_off, R2.id.ll_collect,
            R2.id.rl_feedback, R2.id.rl_about_us, R2.id.rl_system_setting, R2.id.san_a_sanId, R2.id.ll_feedback2})
    public void onViewClicked(View view) {
        int id = view.getId();
        String path = null;
        // Each branch either sets path for the shared navigation call at the end or performs its
        // own action and leaves path null.
        if (id == R.id.login) {
            // The login row goes to the personal info page when logged in and to the login page
            // otherwise.
            path = UserInfoContainer.isIsLogin() ? RouterHub.MINE_PERSONAL_INFO_ACTIVITY : RouterHub.MINE_LOGIN_ACTIVITY;
        } else if (id == R.id.ll_mine_integral) {
            path = RouterHub.MY_POINT_ACTIVITY;
        } else if (id == R.id.ll_mine_invite) {
            path = RouterHub.MINE_INVITE_CODE_ACTIVITY;
        } else if (id == R.id.ll_mine_invite_code) {
            // The invite code row opens a dialog instead of a page, so path stays null.
            inputInviteCode();
        } else if (id == R.id.ll_tip_off) {
            path = RouterHub.REPORT_MY_LIST_ACTIVITY;
        } else if (id == R.id.ll_comment) {
            path = RouterHub.MINE_MY_COMMENTS_ACTIVITY;
        } else if (id == R.id.ll_collect) {
            path = RouterHub.MINE_MY_FAV_ACTIVITY;
        } else if (id == R.id.ll_activity) {
            path = RouterHub.MINE_MY_ACTIVITY_ACTIVITY;
        } else if (id == R.id.rl_feedback || id == R.id.ll_feedback2) {
            path = RouterHub.MINE_FEEDBACK_ACTIVITY;
        } else if (id == R.id.rl_about_us) {
            path = RouterHub.MINE_ABOUT_US_ACTIVITY;
        } else if (id == R.id.rl_system_setting) {
            path = RouterHub.SYSTEM_SETTING_ACTIVITY;
        } else if (id == R.id.san_a_sanId) {
            path = SCAN_ACTIVITY;
        } else if (id == R.id.rl_report_tel) {
            // ACTION_DIAL opens the dialer with the number shown in tv_tel filled in, without
            // placing the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + reportTel.getText().toString().trim())));
        }
        if (path != null) ARouter.getInstance().build(path).navigation(getActivity());
    }

    /** 填邀请码: once per user, logged in only. */
    private void inputInviteCode() {
        // Logged-out users are sent to login instead of seeing the dialog.
        if (!UserInfoContainer.isIsLogin()) {
            ARouter.getInstance().build(RouterHub.MINE_LOGIN_ACTIVITY).navigation(getActivity());
            return;
        }
        // A non-zero usedInvitationCode means an inviter was already recorded, so the code can be
        // entered only once.
        if (UserInfoContainer.getUser().getUsedInvitationCode() != 0) {
            ToastUtils.showShort("已填写邀请人");
            return;
        }
        // The confirm action reads builder.getEditText(), so the builder must stay reachable from
        // the lambda.
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(getActivity());
        builder.setTitle("填写邀请码")
                .setPlaceholder("在此输入邀请人的邀请码")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    String code = builder.getEditText().getText().toString().trim();
                    // Returning before dismiss keeps the dialog open, so the user can correct an
                    // empty entry or retry after reconnecting.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.showShort("邀请码不能为空");
                        return;
                    }
                    if (!NetUtils.isConnected(getActivity())) {
                        ToastUtils.showShort("当前网络已断开");
                        return;
                    }
                    // The dialog is closed only after both checks pass, just before the request is
                    // sent.
                    dialog.dismiss();
                    // Sends a single invitationCode form field; the network call runs on the io
                    // scheduler and the result is handled on the main thread.
                    service.checkInvitation(Collections.singletonMap("invitationCode", code))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<BaseEntity>() {
                                @Override
                                public void onSuccess(BaseEntity entity) {
                                    // Only a success flag from the server sets the stored flag to
                                    // 1; the server's message is toasted in both cases.
                                    if (entity.isSuccess()) {
                                        PersonalInfo people = UserInfoContainer.getPeople();
                                        // Updating the stored PersonalInfo and writing it back
                                        // makes the once-only check above and the personal info
                                        // page see the inviter as recorded.
                                        people.getUser().setUsedInvitationCode(1);
                                        UserInfoContainer.setPeople(people);
                                    }
                                    ToastUtils.showShort(entity.getMsg());
                                }

                                // Transport or parsing errors show a generic failure toast, and
                                // the stored flag stays unchanged.
                                @Override
                                public void onFail(Throwable e) {
                                    ToastUtils.showShort("提交失败");
                                }
                            });
                })
                .create(SettingContainer.mCurrentDialogStyle).show();
    }
}
