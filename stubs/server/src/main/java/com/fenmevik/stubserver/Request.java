// Part of the news server stand-in: one request's token, query, form and parts.
package com.fenmevik.stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One request as a handler sees it: path params, query, form fields, multipart parts, headers, user. */
public final class Request {

    /** One multipart part; filename is null for a plain field. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private final StubServer server;
    private final HttpExchange ex;
    private final Map<String, String> params;
    private final Map<String, List<String>> query;
    private final Map<String, List<String>> form = new LinkedHashMap<>();
    private final List<Part> parts = new ArrayList<>();
    private final byte[] body;

    Request(StubServer server, HttpExchange ex, Map<String, String> params) throws IOException {
        this.server = server;
        this.ex = ex;
        this.params = params;
        this.query = decode(ex.getRequestURI().getRawQuery());
        this.body = readAll(ex.getRequestBody());
        String type = header("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(decode(new String(body, StandardCharsets.UTF_8)));
        } else if (lower.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(m.group(1));
            }
        }
    }

    /** A {name} segment of the route pattern. */
    public String param(String name) {
        return params.get(name);
    }

    public String query(String name) {
        List<String> v = query.get(name);
        return v == null ? null : v.get(0);
    }

    /** A form field: from an urlencoded body, or a multipart part without a filename. */
    public String form(String name) {
        List<String> v = form.get(name);
        return v == null ? null : v.get(0);
    }

    public Map<String, List<String>> forms() {
        return form;
    }

    /** A value looked up in the form fields, then the query, then the path params. */
    public String arg(String name) {
        String v = form(name);
        if (v == null) {
            v = query(name);
        }
        return v != null ? v : param(name);
    }

    /** {@link #arg} as an int, or def when missing or not a number. */
    public int intArg(String name, int def) {
        try {
            String v = arg(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** page argument, 1-based, default 1. */
    public int page() {
        return Math.max(1, intArg("page", 1));
    }

    /** per_page argument, default 10. */
    public int perPage() {
        int n = intArg("per_page", 10);
        return n < 1 ? 10 : n;
    }

    /** The first multipart part of that name (file or field), or null. */
    public Part part(String name) {
        for (Part p : parts) {
            if (p.name.equals(name)) {
                return p;
            }
        }
        return null;
    }

    public List<Part> parts() {
        return parts;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The user of the data whose "token" equals the request's "token" header, or null. */
    public JsonObject user() {
        String token = header("token");
        return StubServer.empty(token) ? null : StubServer.find(server.users(), "token", token);
    }

    /** {@link #user()}, or throws NeedLogin (answered with fail("请先登录")). */
    public JsonObject requireUser() throws NeedLogin {
        JsonObject u = user();
        if (u == null) {
            throw new NeedLogin();
        }
        return u;
    }

    private static Map<String, List<String>> decode(String raw) throws UnsupportedEncodingException {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    private void parseMultipart(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (name != null) {
                String filename = attr(head, "filename");
                Matcher ct = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$").matcher(head);
                Part p = new Part(name, filename, ct.find() ? ct.group(1) : null, content);
                parts.add(p);
                if (filename == null) {
                    form.computeIfAbsent(name, x -> new ArrayList<>()).add(p.text());
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
