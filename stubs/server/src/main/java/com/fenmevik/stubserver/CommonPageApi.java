// Part of the news server stand-in: comments, news details, favourites, column types and visits.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.num;
import static com.fenmevik.stubserver.StubServer.obj;
import static com.fenmevik.stubserver.StubServer.ok;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * CommonPageService: comments of an item ("news_comments", newest first), news details
 * ("news_details"; is_favourite from the user's "favorites"), favourites, the news-by-id redirect of
 * the web page, a column's type and link ("columns", then the menus' channels) and visits
 * ("news_visits": id → count).
 */
public final class CommonPageApi {

    public static void register(StubServer s) {
        s.route("GET", "comments/{id}", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(s.data(), "news_comments")) {
                if (r.param("id").equals(str(e.getAsJsonObject(), "item_id"))) rows.add(e);
            }
            return page(rows, r.page(), r.perPage());
        });
        s.route("POST", "comments", r -> {
            JsonObject u = r.requireUser();
            JsonObject news = find(arr(s.data(), "news_details"), "id", r.form("id"));
            if (news != null && news.has("can_comment") && !news.get("can_comment").getAsBoolean()) {
                return fail("该新闻暂不支持评论");
            }
            String content = r.form("content") == null ? "" : r.form("content").trim();
            if (content.isEmpty()) return fail("评论内容不能为空");
            JsonObject c = new JsonObject();
            c.addProperty("id", s.nextId());
            c.addProperty("item_id", r.form("id"));
            c.addProperty("content", content);
            c.addProperty("nickname", str(u, "nickname"));
            c.addProperty("avatar", str(u, "avatar"));
            c.addProperty("father_id", r.form("father_id"));
            c.addProperty("created_at", StubServer.now());
            JsonArray all = arr(s.data(), "news_comments");
            JsonArray sorted = new JsonArray();
            sorted.add(c);
            sorted.addAll(all);
            s.data().add("news_comments", sorted);
            return ok(null, "评论成功");
        });
        s.route("POST", "favorites/{id}", r -> {
            JsonArray fav = arr(r.requireUser(), "favorites");
            JsonPrimitive id = new JsonPrimitive(r.param("id"));
            if (!fav.contains(id)) fav.add(id);
            return ok(null, "收藏成功");
        });
        s.route("DELETE", "favorites/{id}", r -> {
            arr(r.requireUser(), "favorites").remove(new JsonPrimitive(r.param("id")));
            return ok(null, "已取消收藏");
        });
        s.route("GET", "news_detail/{id}", r -> {
            JsonObject news = find(arr(s.data(), "news_details"), "id", r.param("id"));
            if (news == null) return fail("新闻不存在");
            JsonObject copy = news.deepCopy();
            JsonObject u = r.user();
            copy.addProperty("is_favourite", u != null && arr(u, "favorites").contains(new JsonPrimitive(r.param("id"))));
            return copy;
        });
        s.route("GET", "news/{id}", r -> {
            JsonObject news = find(arr(s.data(), "news_details"), "id", r.param("id"));
            if (news == null) return fail("新闻不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("redirect_url", str(news, "redirect_url"));
            answer.addProperty("title", str(news, "title"));
            return answer;
        });
        s.route("GET", "columns/{id}", r -> {
            JsonObject column = find(arr(s.data(), "columns"), "id", r.param("id"));
            for (JsonElement m : menus(s)) {
                if (column == null) column = find(m.getAsJsonArray(), "id", r.param("id"));
            }
            if (column == null || empty(str(column, "link_url"))) return fail("栏目不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("type", num(column, "type", 0));
            answer.addProperty("link_url", str(column, "link_url"));
            return answer;
        });
        s.route("POST", "visit/{id}", r -> {
            JsonObject visits = obj(s.data(), "news_visits");
            int n = num(visits, r.param("id"), 0) + 1;
            visits.addProperty(r.param("id"), n);
            return n;
        });
    }

    /** The sub and other channel lists of every menu. */
    private static JsonArray menus(StubServer s) {
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, JsonElement> e : obj(s.data(), "menus").entrySet()) {
            out.add(arr(e.getValue().getAsJsonObject(), "sub"));
            out.add(arr(e.getValue().getAsJsonObject(), "other"));
        }
        return out;
    }
}
