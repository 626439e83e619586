// Part of the news server stand-in: login, tokens and the user view.
package com.fenmevik.stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.str;

/** Login: phone + password give a fresh token that later calls send in the "token" header. */
public final class AccountApi {

    public static void register(StubServer s) {
        s.route("POST", "login", r -> {
            String phone = r.form("phone");
            String password = r.form("password");
            if (empty(phone) || empty(password)) {
                return fail("手机号和密码不能为空");
            }
            JsonObject u = find(s.users(), "mobile", phone);
            if (u == null || !password.equals(str(u, "password"))) {
                return fail("账号或密码错误");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("token", token);
            JsonObject answer = new JsonObject();
            answer.addProperty("token", token);
            answer.addProperty("session_id", UUID.randomUUID().toString().replace("-", ""));
            answer.add("user", userView(u));
            return answer;
        });
    }

    /** The user as the app's PersonalInfo.UserBean reads it. */
    public static JsonObject userView(JsonObject u) {
        JsonObject v = new JsonObject();
        v.addProperty("id", num(u, "id", 0));
        v.addProperty("nickname", str(u, "nickname"));
        v.addProperty("mobile", str(u, "mobile"));
        v.addProperty("avatar", str(u, "avatar"));
        v.addProperty("usedInvitationCode", num(u, "usedInvitationCode", 0));
        return v;
    }
}
