// Part of the news server stand-in: columns, menus and the gov-affair list.
package com.fenmevik.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.fenmevik.stubserver.StubServer.arr;
import static com.fenmevik.stubserver.StubServer.empty;
import static com.fenmevik.stubserver.StubServer.fail;
import static com.fenmevik.stubserver.StubServer.find;
import static com.fenmevik.stubserver.StubServer.obj;
import static com.fenmevik.stubserver.StubServer.ok;
import static com.fenmevik.stubserver.StubServer.page;
import static com.fenmevik.stubserver.StubServer.str;

/**
 * NewsListService: columns with their blocks (data "columns"), top adverts ("advert_top"), navigation
 * menus by type ("menus"; a user's own order under the user's "menus"), and the gov-affair list
 * ("gov_affair") that BLOCK52 settings point at.
 */
public final class NewsApi {

    /** Block types whose items are paged; other blocks come whole on page 1 only. */
    private static final List<String> PAGED = Arrays.asList("8", "78", "73");

    public static void register(StubServer s) {
        s.route("GET", "columns_new/{id}", r -> column(s, r));
        s.route("GET", "advert/top", r -> arr(s.data(), "advert_top"));
        s.route("GET", "menu", r -> {
            JsonObject menu = menu(s, r.user(), type(r.query("type")));
            if (menu == null) {
                return fail("导航不存在");
            }
            JsonArray answer = new JsonArray();
            answer.add(menu);
            return answer;
        });
        s.route("POST", "columns_new/sort", r -> sort(s, r));
        s.route("POST", "gov_affair/list", r -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : arr(s.data(), "gov_affair")) {
                if (matches(e.getAsJsonObject(), r)) {
                    rows.add(e);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("categoryinfo", page(rows, r.page(), r.perPage()));
            return answer;
        });
    }

    /**
     * A column id answers its blocks; a block id (what load-more sends) answers that block alone,
     * paged whatever its type; another id is a 404. category_town_id 0 or -1 filters nothing.
     */
    private static Object column(StubServer s, Request r) {
        String id = r.param("id");
        JsonObject column = find(arr(s.data(), "columns"), "id", id);
        JsonArray blocks = column == null ? null : arr(column, "blocks");
        boolean single = column == null;
        if (single) {
            for (JsonElement c : arr(s.data(), "columns")) {
                JsonObject block = find(arr(c.getAsJsonObject(), "blocks"), "id", id);
                if (block != null) {
                    column = c.getAsJsonObject();
                    blocks = new JsonArray();
                    blocks.add(block);
                    break;
                }
            }
        }
        if (column == null) {
            return StubServer.envelope(404, false, "栏目不存在", null);
        }
        String town = r.query("category_town_id");
        if ("0".equals(town) || "-1".equals(town)) {
            town = null;
        }
        int page = r.page();
        JsonArray out = new JsonArray();
        for (JsonElement e : blocks) {
            JsonObject block = e.getAsJsonObject();
            boolean paged = single || PAGED.contains(str(block, "type"));
            if (!paged && page > 1) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement item : arr(block, "items")) {
                if (empty(town) || town.equals(str(item.getAsJsonObject(), "category_town_id"))) {
                    items.add(item);
                }
            }
            JsonObject copy = block.deepCopy();
            copy.add("items", paged ? page(items, page, r.perPage()) : items);
            out.add(copy);
        }
        JsonObject answer = new JsonObject();
        answer.add("block", out);
        answer.add("cover", column.get("cover"));
        answer.add("logo", column.get("logo"));
        return answer;
    }

    private static String type(String t) {
        return empty(t) ? "1" : t;
    }

    /** The user's own menu of that type when saved, else the data's; null when neither. */
    private static JsonObject menu(StubServer s, JsonObject user, String type) {
        JsonElement own = user == null ? null : obj(user, "menus").get(type);
        if (own instanceof JsonObject) {
            return own.getAsJsonObject();
        }
        JsonElement m = obj(s.data(), "menus").get(type);
        return m instanceof JsonObject ? m.getAsJsonObject() : null;
    }

    /**
     * data: [{"id","sort"}] of the chosen channels in order; del: "[id,id]" of removed ones. The
     * chosen channels become the user's "sub" in that order, every other channel goes to "other".
     */
    private static Object sort(StubServer s, Request r) throws NeedLogin {
        JsonObject user = r.requireUser();
        String type = type(r.form("type"));
        JsonObject current = menu(s, user, type);
        if (current == null) {
            return fail("导航不存在");
        }
        JsonArray order;
        try {
            order = new JsonParser().parse(r.form("data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("排序数据有误");
        }
        Set<String> del = new HashSet<>();
        String rawDel = r.form("del") == null ? "" : r.form("del").replaceAll("[\\[\\]\"\\s]", "");
        del.addAll(Arrays.asList(rawDel.split(",")));
        Map<String, JsonObject> all = new LinkedHashMap<>();
        for (String key : new String[]{"sub", "other"}) {
            for (JsonElement e : arr(current, key)) {
                all.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        JsonArray sub = new JsonArray();
        for (JsonElement e : order) {
            String id = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            JsonObject channel = all.remove(id);
            if (channel == null || del.contains(id)) {
                if (channel != null) {
                    all.put(id, channel);
                }
                continue;
            }
            channel = channel.deepCopy();
            if (e.isJsonObject() && e.getAsJsonObject().has("sort")) {
                channel.add("sort", e.getAsJsonObject().get("sort"));
            }
            sub.add(channel);
        }
        JsonArray other = new JsonArray();
        for (JsonObject channel : all.values()) {
            other.add(channel.deepCopy());
        }
        JsonObject saved = new JsonObject();
        saved.add("sub", sub);
        saved.add("other", other);
        obj(user, "menus").add(type, saved);
        return ok(saved, "保存成功");
    }

    /** A row passes when each sent field (id compared with the row's category_id) equals the row's. */
    private static boolean matches(JsonObject row, Request r) {
        for (String field : r.forms().keySet()) {
            if (field.equals("page") || field.equals("per_page")) {
                continue;
            }
            String key = field.equals("id") ? "category_id" : field;
            String have = str(row, key);
            if (have != null && !have.equals(r.form(field))) {
                return false;
            }
        }
        return true;
    }
}
