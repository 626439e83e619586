/*
 * Personal info screen, built with Dagger; its presenter sends the update, upload and invitation
 * requests and reports back through the PersonalInfoView callbacks. The field value carries state
 * across those round trips: the typed nickname or invite code waits in it for the reply, and
 * during an avatar change it holds the uploaded image's url. Picking a new avatar copies the image
 * to the cache, uploads it, then saves the returned url as the user's avatar, so upLoadHead must
 * come before updateAvatar. Each successful callback writes the change into UserInfoContainer and
 * refreshes the matching view.
 */
package com.fenmevik.component.mine.mvp.personalInfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenmevik.component.commonres.base.entity.BaseEntity;
import com.fenmevik.component.commonsdk.core.RouterHub;
import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.user.entity.PersonalInfo;
import com.fenmevik.component.commonsdk.utils.ToastUtils;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.R;
import com.fenmevik.component.mine.R2;
import com.fenmevik.component.mine.base.SettingContainer;
import com.fenmevik.component.mine.mvp.personalInfo.di.DaggerPersonalInfoComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import me.bzcoder.easyglide.EasyGlide;

/** The user's info: avatar, nickname, inviter's code, password, invite code, log out, cancel account. */
@Route(path = RouterHub.MINE_PERSONAL_INFO_ACTIVITY)
public class PersonalInfoActivity extends BaseActivity<PersonalInfoPresenter> implements PersonalInfoContract.PersonalInfoView {
    /**
     * Request code that onActivityResult matches for the image picker.
     */
    static final int PICK_IMAGE = 1;

    @BindView(R2.id.public_toolbar_title)
    TextView tvTitle;
    @BindView(R2.id.iv_head)
    AppCompatImageView ivHead;
    @BindView(R2.id.tv_nickname)
    AppCompatTextView tvNickname;
    @BindView(R2.id.input_status)
    AppCompatTextView tvInputStatus;
    @BindView(R2.id.rl_update_pwd)
    RelativeLayout rlUpdatePwd;
    @BindView(R2.id.tv_logout)
    TextView tvLogout;
    @BindView(R2.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R2.id.rl_invite_code)
    RelativeLayout rlInviteCode;
    @BindView(R2.id.rl_input_invite_code)
    RelativeLayout rlInputInviteCode;
    @BindView(R2.id.logout)
    LinearLayout logout;
    /**
     * Last input or uploaded url, read later by updateNickName and updateAvatar, which expect it
     * unchanged since the request was sent.
     */
    private String value;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen's component with the app component and this view, then injects
        // mPresenter.
        DaggerPersonalInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.mine_activity_personal_info;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("个人信息");
        PersonalInfo.UserBean user = UserInfoContainer.getUser();
        tvNickname.setText(user.getNickname());
        // A usedInvitationCode of 0 means no inviter was entered yet; any other value counts as
        // entered.
        tvInputStatus.setText(user.getUsedInvitationCode() == 0 ? "未填写" : "已填写");
        // Without an avatar url the head keeps the layout's own image.
        if (!TextUtils.isEmpty(user.getAvatar())) EasyGlide.loadImage(this, user.getAvatar(), ivHead);
    }

    @OnClick({R2.id.iv_head, R2.id.rl_head, R2.id.rl_update_pwd, R2.id.tv_logout, R2.id.rl_nickname,
            R2.id.rl_invite_code, R2.id.rl_input_invite_code, R2.id.logout})
    public void onClick(View view) {
        int id = view.getId();
        // Both the head image and its row open the system image picker; the choice returns in
        // onActivityResult.
        if (id == R.id.iv_head || id == R.id.rl_head) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_IMAGE);
        } else if (id == R.id.rl_nickname) {
            input("修改昵称", "nickName");
        } else if (id == R.id.rl_input_invite_code) {
            // Same once-only rule as the mine tab: a non-zero usedInvitationCode blocks the
            // dialog.
            if (UserInfoContainer.getUser().getUsedInvitationCode() != 0) ToastUtils.showShort("已填写邀请人");
            else input("填写邀请码", "invitationCode");
        } else if (id == R.id.rl_update_pwd) {
            ARouter.getInstance().build(RouterHub.MINE_REGISTER_AND_UPDATE_PASS_ACTIVITY).navigation(this);
        } else if (id == R.id.rl_invite_code) {
            ARouter.getInstance().build(RouterHub.MINE_INVITE_CODE_ACTIVITY).navigation(this);
        } else if (id == R.id.logout) {
            ARouter.getInstance().build(RouterHub.LOGOUT_ACTIVITY).navigation(this);
        } else if (id == R.id.tv_logout) {
            // Logging out here clears the stored user and the saved token, then closes the page.
            UserInfoContainer.setPeople(null);
            UserConfigUtil.setToken("");
            finish();
        }
    }

    /**
     * key is used both to choose the request and as the form field name: "nickName" updates the
     * user, anything else is checked as an invitation code.
     */
    private void input(String title, String key) {
        QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle(title)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction("确定", (dialog, index) -> {
                    value = builder.getEditText().getText().toString().trim();
                    // The nickname length limit from R.integer.mine_nickname_length also applies
                    // to invite codes. Failing input returns before dismiss, so the dialog stays
                    // open.
                    if (TextUtils.isEmpty(value) || value.length() > getResources().getInteger(R.integer.mine_nickname_length)) {
                        // substring(2) drops the first two characters of the dialog title, so the
                        // toast names just the field.
                        ToastUtils.showShort(title.substring(2) + "不能为空或过长");
                        return;
                    }
                    // Value is kept in the field so updateNickName can store it when the reply
                    // arrives.
                    if ("nickName".equals(key)) mPresenter.updateByUser(mPresenter.NickName, Collections.singletonMap(key, value));
                    else mPresenter.checkInvitation(Collections.singletonMap(key, value));
                    // The dialog closes once the request is handed to the presenter, before any
                    // reply.
                    dialog.dismiss();
                })
                .create(SettingContainer.mCurrentDialogStyle).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled pick, or a result with no data or uri are ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The cache file has a fixed name, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "avatar.jpg");
        // try-with-resources closes both streams even when copying fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        } catch (Exception e) {
            ToastUtils.showShort("读取图片失败");
            return;
        }
        // The presenter uploads the copied file; the uploaded url arrives later in upLoadHead.
        mPresenter.avatar(file.getPath());
    }

    /**
     * Writes the typed nickname, still held in value, into the stored user and the label.
     */
    @Override
    public void updateNickName(BaseEntity entity) {
        PersonalInfo people = UserInfoContainer.getPeople();
        people.getUser().setNickname(value);
        UserInfoContainer.setPeople(people);
        tvNickname.setText(value);
    }

    /**
     * Second step of an avatar change: the upload reply's data is taken as the url, kept in value,
     * and saved to the user's profile with the Avatar tag.
     */
    @Override
    public void upLoadHead(BaseEntity entity) {
        // String.valueOf turns a null data into the text "null".
        value = String.valueOf(entity.getData());
        mPresenter.updateByUser(mPresenter.Avatar, Collections.singletonMap("avatar", value));
    }

    /**
     * Final step of an avatar change: stores the url kept in value and loads it into the head
     * image.
     */
    @Override
    public void updateAvatar(BaseEntity entity) {
        PersonalInfo people = UserInfoContainer.getPeople();
        people.getUser().setAvatar(value);
        UserInfoContainer.setPeople(people);
        EasyGlide.loadImage(this, value, ivHead);
    }

    /**
     * Records that an inviter was entered so the once-only check in onClick blocks a second
     * attempt.
     */
    @Override
    public void inputInviteCode(BaseEntity entity) {
        PersonalInfo people = UserInfoContainer.getPeople();
        people.getUser().setUsedInvitationCode(1);
        UserInfoContainer.setPeople(people);
        tvInputStatus.setText("已填写");
    }
}
