// Part of the news server stand-in: the mine area (points, invitations, user, lists).
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.ok;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * The mine area: points (total, today's rules, history newest first, intro), invitations (code, total,
 * invitees, entering an inviter's code once), user update, avatar upload, password, cancel account,
 * feedback and the user's lists (data "mine_comments", "mine_favorites", "mine_activities" by user_id).
 */
public final class MineApi {

    public static void register(StubServer s) {
        s.route("GET", "point/my", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("integration", num(r.requireUser(), "points", 0));
            return o;
        });
        s.route("GET", "point/today", r -> {
            JsonObject u = r.requireUser();
            String today = StubServer.now().substring(0, 10);
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(s.data(), "point_rules")) {
                JsonObject rule = e.getAsJsonObject().deepCopy();
                int got = 0;
                for (JsonElement h : arr(u, "point_history")) {
                    JsonObject ho = h.getAsJsonObject();
                    String at = str(ho, "created_at");
                    if (at != null && at.startsWith(today) && str(rule, "behavior").equals(str(ho, "behavior"))) {
                        got += num(ho, "point", 0);
                    }
                }
                rule.addProperty("today", got);
                out.add(rule);
            }
            return out;
        });
        s.route("GET", "point/history", r -> {
            JsonArray h = arr(r.requireUser(), "point_history");
            JsonArray newest = new JsonArray();
            for (int i = h.size() - 1; i >= 0; i--) newest.add(h.get(i));
            return page(newest, r.page(), r.perPage());
        });
        s.route("GET", "point/intro", r -> arr(s.data(), "point_rules"));
        s.route("GET", "invitation/mine", r -> {
            JsonObject u = r.requireUser();
            JsonObject o = new JsonObject();
            o.addProperty("invitationCode", str(u, "invitationCode"));
            o.addProperty("invitationPoint", num(s.data(), "mine_invitation_point", 10));
            o.addProperty("userCount", String.valueOf(invitees(s, u).size()));
            return o;
        });
        s.route("GET", "invitation/list", r -> page(invitees(s, r.requireUser()), r.page(), r.perPage()));
        s.route("POST", "invitation/check", r -> {
            JsonObject u = r.requireUser();
            String code = r.form("invitationCode");
            if (num(u, "usedInvitationCode", 0) != 0) return fail("已填写邀请人");
            JsonObject inviter = find(s.users(), "invitationCode", code);
            if (inviter == null) return fail("邀请码不存在");
            if (inviter == u) return fail("不能填写自己的邀请码");
            u.addProperty("usedInvitationCode", 1);
            JsonObject i = new JsonObject();
            i.addProperty("inviter_id", num(inviter, "id", 0));
            i.addProperty("nickname", str(u, "nickname"));
            i.addProperty("created_at", StubServer.now());
            arr(s.data(), "mine_invitations").add(i);
            int point = num(s.data(), "mine_invitation_point", 10);
            inviter.addProperty("points", num(inviter, "points", 0) + point);
            JsonObject h = new JsonObject();
            h.addProperty("behavior", "Invite");
            h.addProperty("name", "邀请好友");
            h.addProperty("point", point);
            h.addProperty("created_at", StubServer.now());
            arr(inviter, "point_history").add(h);
            return ok(null, "填写成功");
        });
        s.route("POST", "user/update", r -> {
            JsonObject u = r.requireUser();
            if (r.form("nickName") != null) {
                if (empty(r.form("nickName").trim())) return fail("昵称不能为空");
                u.addProperty("nickname", r.form("nickName").trim());
            }
            if (r.form("avatar") != null) u.addProperty("avatar", r.form("avatar"));
            return ok(AccountApi.userView(u), "修改成功");
        });
        s.route("POST", "upload", r -> {
            r.requireUser();
            Request.Part image = r.part("image");
            if (image == null || image.bytes.length == 0) return fail("请选择图片");
            String name = s.nextId() + ".jpg";
            return ok(s.upload(name, "image/jpeg", image.bytes), "上传成功");
        });
        s.route("POST", "user/password", r -> {
            String phone = r.form("phone");
            String password = r.form("password");
            if (empty(phone) || empty(password)) return fail("手机号和密码不能为空");
            JsonObject u = r.user();
            JsonObject owner = find(s.users(), "mobile", phone);
            if (u == null) {
                if (owner != null) return fail("手机号已注册");
                u = new JsonObject();
                u.addProperty("id", s.nextId());
                u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
                u.addProperty("mobile", phone);
                u.addProperty("points", 0);
                u.addProperty("usedInvitationCode", 0);
                u.addProperty("invitationCode", "YH" + s.nextId());
                s.users().add(u);
                u.addProperty("password", password);
                return ok(null, "注册成功");
            }
            if (owner != u) return fail("手机号与账号不符");
            u.addProperty("password", password);
            return ok(null, "密码已修改");
        });
        s.route("POST", "user/cancel", r -> {
            s.users().remove(r.requireUser());
            return ok(null, "账号已注销");
        });
        s.route("POST", "mine/feedback", r -> {
            JsonObject u = r.requireUser();
            if (empty(r.form("content"))) return fail("请输入反馈内容");
            JsonObject f = new JsonObject();
            f.addProperty("user_id", num(u, "id", 0));
            f.addProperty("content", r.form("content"));
            f.addProperty("created_at", StubServer.now());
            arr(s.data(), "mine_feedback").add(f);
            return ok(null, "感谢您的反馈");
        });
        s.route("GET", "mine/{kind}", r -> {
            String id = str(r.requireUser(), "id");
            JsonArray mine = new JsonArray();
            for (JsonElement e : arr(s.data(), "mine_" + r.param("kind"))) {
                if (id.equals(str(e.getAsJsonObject(), "user_id"))) mine.add(e);
            }
            return page(mine, r.page(), r.perPage());
        });
    }

    private static JsonArray invitees(StubServer s, JsonObject u) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(s.data(), "mine_invitations")) {
            if (str(u, "id").equals(str(e.getAsJsonObject(), "inviter_id"))) out.add(e);
        }
        return out;
    }
}
