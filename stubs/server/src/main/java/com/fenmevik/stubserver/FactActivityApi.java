// Part of the news server stand-in: facts and activity sign-ups.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.ok;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;
import com.fenmevik.stubserver.StubServer.Reply;

/**
 * Facts (data "facts", newest last; the list shows status 1, a user's own list all of theirs) with
 * uploaded media kept by the server, their agreement page ("agreement"), and activities
 * ("activities", times in seconds) with sign-ups ("activity_signups") that set is_signup for the
 * user who signed up.
 */
public final class FactActivityApi {

    public static void register(StubServer s) {
        s.route("GET", "tip/list", r -> page(newestFirst(s, null), r.page(), r.perPage()));
        s.route("GET", "tip/my", r -> page(newestFirst(s, str(r.requireUser(), "id")), r.page(), r.perPage()));
        s.route("GET", "tip/agreement", r -> {
            String html = str(s.data(), "agreement");
            return html == null ? fail("爆料须知不存在") : new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
        s.route("GET", "tip/{id}", r -> {
            JsonObject fact = find(arr(s.data(), "facts"), "id", r.param("id"));
            return fact == null ? fail("爆料不存在") : fact;
        });
        s.route("POST", "tip/submit", r -> {
            JsonObject u = r.requireUser();
            if (empty(r.form("title")) || empty(r.form("content"))) {
                return fail("标题和内容不能为空");
            }
            JsonObject fact = new JsonObject();
            fact.addProperty("id", s.nextId());
            fact.addProperty("title", r.form("title"));
            fact.addProperty("content", r.form("content"));
            fact.addProperty("created_at", StubServer.now());
            JsonArray images = new JsonArray();
            String video = "";
            for (Request.Part p : r.parts()) {
                if (p.filename == null) continue;
                String name = s.nextId() + "_" + p.filename.replaceAll("[^A-Za-z0-9._-]", "");
                String type = p.contentType == null ? "application/octet-stream" : p.contentType;
                String url = s.upload(name, type, p.bytes);
                if (type.startsWith("video")) video = url;
                else images.add(url);
            }
            fact.add("images", images);
            fact.addProperty("video", video);
            fact.addProperty("user_id", num(u, "id", 0));
            fact.addProperty("status", 0);
            arr(s.data(), "facts").add(fact);
            return ok(null, "提交成功，请等待审核");
        });

        s.route("GET", "activity/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(s.data(), "activities")) {
                out.add(withSignUp(s, e.getAsJsonObject(), r.user()));
            }
            return page(out, r.page(), r.perPage());
        });
        s.route("GET", "activity/{id}", r -> {
            JsonObject a = find(arr(s.data(), "activities"), "id", r.param("id"));
            return a == null ? fail("活动不存在") : withSignUp(s, a, r.user());
        });
        s.route("POST", "activity/signup", r -> {
            JsonObject a = find(arr(s.data(), "activities"), "id", r.form("event_id"));
            String mobile = r.form("mobile");
            if (a == null) {
                return fail("活动不存在");
            }
            if (empty(mobile) || mobile.length() != 11 || empty(r.form("user_name"))) {
                return fail("请填写正确的手机号和姓名");
            }
            long now = System.currentTimeMillis() / 1000;
            if (num(a, "status", 0) != 1 || now < num(a, "start_time", 0) || now > num(a, "end_time", 0)) {
                return fail("活动不在报名时间内");
            }
            JsonObject u = r.user();
            for (JsonElement e : arr(s.data(), "activity_signups")) {
                JsonObject o = e.getAsJsonObject();
                if (str(a, "id").equals(str(o, "event_id")) && (mobile.equals(str(o, "mobile"))
                        || u != null && str(u, "id").equals(str(o, "user_id")))) {
                    return fail("您已报名该活动");
                }
            }
            JsonObject signUp = new JsonObject();
            signUp.addProperty("event_id", str(a, "id"));
            signUp.addProperty("mobile", mobile);
            signUp.addProperty("user_name", r.form("user_name"));
            signUp.addProperty("user_id", u == null ? 0 : num(u, "id", 0));
            signUp.addProperty("created_at", StubServer.now());
            arr(s.data(), "activity_signups").add(signUp);
            return ok(null, "报名成功");
        });
    }

    private static JsonArray newestFirst(StubServer s, String userId) {
        JsonArray facts = arr(s.data(), "facts");
        JsonArray out = new JsonArray();
        for (int i = facts.size() - 1; i >= 0; i--) {
            JsonObject f = facts.get(i).getAsJsonObject();
            if (userId == null ? num(f, "status", 0) == 1 : userId.equals(str(f, "user_id"))) out.add(f);
        }
        return out;
    }

    private static JsonObject withSignUp(StubServer s, JsonObject a, JsonObject u) {
        JsonObject v = a.deepCopy();
        boolean signed = false;
        for (JsonElement e : arr(s.data(), "activity_signups")) {
            JsonObject o = e.getAsJsonObject();
            signed |= u != null && str(a, "id").equals(str(o, "event_id"))
                    && (str(u, "id").equals(str(o, "user_id")) || str(u, "mobile").equals(str(o, "mobile")));
        }
        v.addProperty("is_signup", signed ? 1 : 0);
        return v;
    }
}
