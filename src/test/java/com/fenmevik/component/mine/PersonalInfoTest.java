package com.fenmevik.component.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.fenmevik.component.commonsdk.user.UserInfoContainer;
import com.fenmevik.component.commonsdk.utils.save.UserConfigUtil;
import com.fenmevik.component.mine.mvp.inviteCode.InviteCodeActivity;
import com.fenmevik.component.mine.mvp.personalInfo.PersonalInfoActivity;
import com.fenmevik.component.mine.mvp.simple.LogoutActivity;
import com.fenmevik.component.mine.mvp.simple.RegisterAndUpdatePassActivity;
import com.fenmevik.yunhe.AppTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.fenmevik.component.mine.MineTabTest.click;
import static com.fenmevik.component.mine.MineTabTest.confirmDialog;
import static com.fenmevik.component.mine.MineTabTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalInfoTest extends AppTestBase {

    @Test
    public void nicknameAvatarAndInvitersCodeReachTheServer() throws Exception {
        JsonObject me = MineTabTest.newUser(0);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        TextView nickname = page.findViewById(R.id.tv_nickname);
        assertEquals(me.get("nickname").getAsString(), nickname.getText().toString());

        click(page.findViewById(R.id.rl_nickname));
        confirmDialog("新名字");
        waitFor(() -> "新名字".contentEquals(nickname.getText()));
        assertEquals("新名字", me.get("nickname").getAsString());
        assertEquals("新名字", UserInfoContainer.getUser().getNickname());

        click(page.findViewById(R.id.iv_head));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("head", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> me.has("avatar") && me.get("avatar").getAsString().endsWith(".jpg"));
        waitFor(() -> me.get("avatar").getAsString().equals(UserInfoContainer.getUser().getAvatar()));

        TextView status = page.findViewById(R.id.input_status);
        assertEquals("未填写", status.getText().toString());
        click(page.findViewById(R.id.rl_input_invite_code));
        confirmDialog("YH0001");
        waitFor(() -> "已填写".contentEquals(status.getText()));
        click(page.findViewById(R.id.rl_input_invite_code));
        assertEquals("已填写邀请人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowsOpenTheirPagesAndLogOutClearsTheUser() {
        MineTabTest.newUser(0);
        PersonalInfoActivity page = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        Object[][] rows = {{R.id.rl_update_pwd, RegisterAndUpdatePassActivity.class},
                {R.id.rl_invite_code, InviteCodeActivity.class}, {R.id.logout, LogoutActivity.class}};
        for (Object[] row : rows) {
            click(page.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), started(page).getComponent().getClassName());
        }
        click(page.findViewById(R.id.tv_logout));
        assertFalse(UserInfoContainer.isIsLogin());
        assertEquals("", UserConfigUtil.getToken());
        assertTrue(page.isFinishing());
    }

    @Test
    public void passwordChangeAndAccountCancelAreKeptByTheServer() {
        JsonObject me = MineTabTest.newUser(0);
        RegisterAndUpdatePassActivity pass = Robolectric.buildActivity(RegisterAndUpdatePassActivity.class).setup().get();
        ((TextView) pass.findViewById(R.id.form_input2)).setText("newpw");
        click(pass.findViewById(R.id.form_submit));
        waitFor(pass::isFinishing);
        assertEquals("newpw", me.get("password").getAsString());

        LogoutActivity cancel = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        click(cancel.findViewById(R.id.form_submit));
        waitFor(cancel::isFinishing);
        assertFalse(server.users().contains(me));
        assertFalse(UserInfoContainer.isIsLogin());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
    }
}
