// Part of the news server stand-in: TV and radio channels and programmes on demand.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.obj;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * TvDataService: live channels ("tv_lives": type tv or radio, epg stream, share_url, program.list
 * of programmes with play_time in ms and duration in s) and programmes on demand ("tv_vods").
 * A programme's program_status (1 past, 2 live, 3 not yet) is computed from the time when absent.
 */
public final class TvApi {

    public static void register(StubServer s) {
        s.route("GET", "lives", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(s.data(), "tv_lives")) {
                if (r.query("type") == null || r.query("type").equals(str(e.getAsJsonObject(), "type"))) {
                    JsonObject channel = e.getAsJsonObject().deepCopy();
                    channel.remove("program");
                    rows.add(channel);
                }
            }
            return rows;
        });
        s.route("GET", "lives/{id}", r -> {
            JsonObject channel = find(arr(s.data(), "tv_lives"), "id", r.param("id"));
            if (channel == null) {
                return fail("频道不存在");
            }
            channel = channel.deepCopy();
            long now = System.currentTimeMillis();
            for (JsonElement e : arr(obj(channel, "program"), "list")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("program_status")) {
                    long start = p.get("play_time").getAsLong();
                    long end = start + num(p, "duration", 0) * 1000L;
                    p.addProperty("program_status", now < start ? 3 : now < end ? 2 : 1);
                }
            }
            return channel;
        });
        s.route("GET", "vods", r -> arr(s.data(), "tv_vods"));
        s.route("GET", "vods/{id}", r -> {
            JsonObject vod = find(arr(s.data(), "tv_vods"), "id", r.param("id"));
            return vod == null ? fail("节目不存在") : vod;
        });
    }
}
