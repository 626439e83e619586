// Stand-in for the app's news backend (not to be had): the server, its routes and envelope.
package com.fenmevik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Stand-in for the app's news backend: loads a JSON data file and serves the endpoints of the app's
 * Retrofit services on 127.0.0.1, computing each answer from the data and the request. Every answer
 * is the BaseEntity envelope {"success":bool,"msg":str,"data":...}. Areas register their routes.
 */
public class StubServer {

    /** Answers one request; the returned object becomes the envelope's data unless it is a {@link Reply}. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** An answer sent as it is (the ok/fail envelopes, or any other body). */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** The areas; each adds its routes. One line per area. */
    private static final List<Consumer<StubServer>> AREAS = Arrays.asList(
            AccountApi::register,
            PointApi::register,
            NewsApi::register,
            FactActivityApi::register,
            SpecialApi::register,
            TvApi::register,
            MineApi::register,
            CommonPageApi::register,
            MediaApi::register,
            HomeApi::register);

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String JSON = "application/json; charset=utf-8";

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Reply> uploads = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;
    private long nextId = 100000;

    private StubServer(JsonObject data) {
        this.data = data;
    }

    /** Starts on 127.0.0.1:port (0 = a free port) serving the data read from dataFile (null = empty data). */
    public static StubServer start(int port, Path dataFile) throws IOException {
        if (dataFile == null) {
            return start(port, new JsonObject());
        }
        try (Reader in = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return start(port, new JsonParser().parse(in).getAsJsonObject());
        }
    }

    /** Starts on 127.0.0.1:port (0 = a free port) serving the given data (kept, not copied). */
    public static StubServer start(int port, JsonObject data) throws IOException {
        StubServer s = new StubServer(data);
        s.route("GET", "uploads/{name}", r -> {
            Reply file = s.uploads.get(r.param("name"));
            return file == null ? envelope(404, false, "文件不存在", null) : file;
        });
        for (Consumer<StubServer> area : AREAS) {
            area.accept(s);
        }
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.http.createContext("/", s::dispatch);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: StubServer <data.json> [port]");
            System.exit(2);
        }
        StubServer s = start(args.length > 1 ? Integer.parseInt(args[1]) : 0, Paths.get(args[0]));
        System.out.println(s.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The loaded data; handlers change it, later calls see the change. */
    public JsonObject data() {
        return data;
    }

    /** The data's "users" list. */
    public JsonArray users() {
        return arr(data, "users");
    }

    /** A fresh id for things the server creates (comments, facts, sign-ups …). */
    public synchronized long nextId() {
        return ++nextId;
    }

    /** Keeps an uploaded file, served back by GET uploads/{name}; returns its URL. */
    public String upload(String name, String contentType, byte[] bytes) {
        uploads.put(name, new Reply(200, contentType, bytes));
        return baseUrl() + "uploads/" + name;
    }

    /**
     * Adds a route. The pattern is a path without the leading slash; a {name} segment matches any one
     * segment and is read with {@link Request#param}. A route with fewer {name} segments wins.
     */
    public void route(String method, String pathPattern, Handler h) {
        routes.add(new Route(method, pathPattern, h));
    }

    // ---- envelope and data helpers ----

    public static Reply ok(Object data) {
        return ok(data, "");
    }

    public static Reply ok(Object data, String msg) {
        return envelope(200, true, msg, data);
    }

    public static Reply fail(String msg) {
        return envelope(200, false, msg, null);
    }

    public static Reply envelope(int status, boolean success, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(status, JSON, GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** One page (1-based) of items; perPage below 1 means 10. */
    public static JsonArray page(JsonArray items, int page, int perPage) {
        if (perPage < 1) {
            perPage = 10;
        }
        JsonArray out = new JsonArray();
        long from = (long) (Math.max(page, 1) - 1) * perPage;
        for (long i = from; i < items.size() && i < from + perPage; i++) {
            out.add(items.get((int) i));
        }
        return out;
    }

    /** The array under key, created (and stored) when missing. */
    public static JsonArray arr(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** The object under key, created (and stored) when missing. */
    public static JsonObject obj(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    /** The value under key as a string (numbers too), or null when missing or not a plain value. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    /** The value under key as an int, or def. */
    public static int num(JsonObject o, String key, int def) {
        try {
            String v = str(o, key);
            return v == null ? def : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first object of the array whose key equals value as a string, or null. */
    public static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : a) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** The current time as the app shows it, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- dispatch ----

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String[] segs = segments(ex.getRequestURI().getRawPath());
            Route best = null;
            Map<String, String> params = null;
            for (Route r : routes) {
                Map<String, String> m = r.method.equalsIgnoreCase(ex.getRequestMethod()) ? r.match(segs) : null;
                if (m != null && (best == null || r.vars < best.vars)) {
                    best = r;
                    params = m;
                }
            }
            if (best == null) {
                reply = envelope(404, false, "接口不存在: " + ex.getRequestURI().getPath(), null);
            } else {
                Object result;
                try {
                    Request req = new Request(this, ex, params);
                    synchronized (this) {
                        result = best.handler.handle(req);
                    }
                } catch (NeedLogin e) {
                    result = fail(e.getMessage());
                }
                reply = result instanceof Reply ? (Reply) result : ok(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, false, String.valueOf(e), null);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static String[] segments(String rawPath) throws IOException {
        String p = rawPath == null ? "" : rawPath.replaceAll("^/+|/+$", "");
        String[] segs = p.split("/", -1);
        for (int i = 0; i < segs.length; i++) {
            segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), "UTF-8");
        }
        return segs;
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final Handler handler;
        final int vars;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.parts = pattern.replaceAll("^/+|/+$", "").split("/", -1);
            this.handler = handler;
            int n = 0;
            for (String p : parts) {
                n += p.startsWith("{") ? 1 : 0;
            }
            this.vars = n;
        }

        Map<String, String> match(String[] segs) {
            if (segs.length != parts.length) {
                return null;
            }
            Map<String, String> m = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
                    m.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return m;
        }
    }
}
