// Part of the news server stand-in: point tracking.
package com.fenmevik.stubserver;

import com.google.gson.JsonObject;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.str;

/** Point tracking: a behaviour adds its points (data "point_rules") to the user's total and history. */
public final class PointApi {

    public static void register(StubServer s) {
        s.route("POST", "point/track", r -> {
            JsonObject u = r.requireUser();
            JsonObject rule = find(arr(s.data(), "point_rules"), "behavior", r.form("behavior"));
            if (rule == null) {
                return fail("未知的积分行为");
            }
            int point = num(rule, "point", 0);
            int total = num(u, "points", 0) + point;
            JsonObject h = new JsonObject();
            h.addProperty("behavior", str(rule, "behavior"));
            h.addProperty("name", str(rule, "name"));
            h.addProperty("point", point);
            h.addProperty("id", r.form("id"));
            h.addProperty("created_at", StubServer.now());
            arr(u, "point_history").add(h);
            // the total last: who sees it raised sees its history entry
            u.addProperty("points", total);
            JsonObject answer = new JsonObject();
            answer.addProperty("points", total);
            answer.addProperty("point", point);
            return answer;
        });
    }
}
