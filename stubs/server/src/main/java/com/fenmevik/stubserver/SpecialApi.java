// Part of the news server stand-in: subjects, special pages and PDF files.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * Subject lists ("subjects") and special-page lists ("special_pages": a column's block of one type,
 * e.g. BLOCK118 magazines, BLOCK97 short videos), each {id, type, items} answered a page of items by
 * id and type; an item url "pdf/…" is answered with this server's address. PDF files ("pdf_files":
 * {name, base64 or path}) served as bytes at pdf/{name}.
 */
public final class SpecialApi {

    public static void register(StubServer s) {
        s.route("GET", "subject/{id}", r -> items(s, "subjects", r));
        s.route("GET", "special_page/{id}", r -> items(s, "special_pages", r));
        s.route("GET", "pdf/{name}", r -> {
            JsonObject f = find(arr(s.data(), "pdf_files"), "name", r.param("name"));
            if (f == null) {
                return new StubServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
            byte[] body = str(f, "base64") != null ? Base64.getDecoder().decode(str(f, "base64"))
                    : Files.readAllBytes(Paths.get(str(f, "path")));
            return new StubServer.Reply(200, "application/pdf", body);
        });
    }

    private static Object items(StubServer s, String key, Request r) {
        String id = r.param("id");
        String type = r.query("type");
        for (JsonElement e : arr(s.data(), key)) {
            JsonObject list = e.getAsJsonObject();
            if (id.equals(str(list, "id")) && (empty(type) || empty(str(list, "type")) || type.equals(str(list, "type")))) {
                JsonArray out = new JsonArray();
                for (JsonElement item : page(arr(list, "items"), r.page(), r.perPage())) {
                    JsonObject copy = item.getAsJsonObject().deepCopy();
                    String url = str(copy, "url");
                    if (url != null && url.startsWith("pdf/")) {
                        copy.addProperty("url", s.baseUrl() + url);
                    }
                    out.add(copy);
                }
                return out;
            }
        }
        return fail("列表不存在");
    }
}
