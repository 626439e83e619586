// Part of the news server stand-in: the home header (weather, service numbers, media matrix, search).
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.Set;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.obj;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * Home header: the weather ("weather"), the service numbers ("tel_numbers"), the media matrix
 * ("matrix") and news search over the columns' items by title.
 */
public final class HomeApi {

    public static void register(StubServer s) {
        s.route("GET", "weather", r -> obj(s.data(), "weather"));
        s.route("GET", "tel", r -> arr(s.data(), "tel_numbers"));
        s.route("GET", "matrix", r -> arr(s.data(), "matrix"));
        s.route("GET", "news/search", r -> {
            String keyword = r.query("keyword");
            JsonArray found = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonElement c : arr(s.data(), "columns")) {
                for (JsonElement b : arr(c.getAsJsonObject(), "blocks")) {
                    for (JsonElement i : arr(b.getAsJsonObject(), "items")) {
                        String title = str(i.getAsJsonObject(), "title");
                        if (!empty(keyword) && title != null && title.contains(keyword)
                                && seen.add(str(i.getAsJsonObject(), "id"))) {
                            found.add(i);
                        }
                    }
                }
            }
            return page(found, r.page(), r.perPage());
        });
    }
}
