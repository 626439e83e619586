// Part of the news server stand-in: short videos, live rooms and albums.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * MediaService: short videos of a column ("short_videos": column_id, type), live rooms with their
 * entries ("live_rooms") and albums ("albums"; comment_count from "news_comments", is_favourite from
 * the user's "favorites").
 */
public final class MediaApi {

    public static void register(StubServer s) {
        s.route("GET", "short_videos/{id}", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(s.data(), "short_videos")) {
                JsonObject v = e.getAsJsonObject();
                if (r.param("id").equals(str(v, "column_id")) && (empty(r.query("type")) || r.query("type").equals(str(v, "type")))) {
                    rows.add(v);
                }
            }
            return page(rows, r.page(), r.perPage());
        });
        s.route("GET", "live_rooms/{id}", r -> {
            JsonObject room = find(arr(s.data(), "live_rooms"), "id", r.param("id"));
            return room == null ? fail("直播间不存在") : room;
        });
        s.route("GET", "albums/{id}", r -> {
            JsonObject album = find(arr(s.data(), "albums"), "id", r.param("id"));
            if (album == null) return fail("图集不存在");
            JsonObject copy = album.deepCopy();
            int n = 0;
            for (JsonElement c : arr(s.data(), "news_comments")) {
                if (r.param("id").equals(str(c.getAsJsonObject(), "item_id"))) n++;
            }
            copy.addProperty("comment_count", n);
            JsonObject u = r.user();
            copy.addProperty("is_favourite", u != null && arr(u, "favorites").contains(new JsonPrimitive(r.param("id"))));
            return copy;
        });
    }
}
