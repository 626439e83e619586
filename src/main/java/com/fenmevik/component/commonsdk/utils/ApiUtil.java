/*
 * Splits the query of a URL into a map that keeps the order of the names. The query runs from the
 * first '?' to the next '#' or to the end. A null URL, or one without '?', gives an empty map.
 */
package com.fenmevik.component.commonsdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The query of a URL: parse("app://x/y?id=3&title=%E4%B8%AD") gives params {id=3,
 * title=%E4%B8%AD}. Values are left encoded; a name without "=" gets "".
 */
public class ApiUtil {
    private final Map<String, String> params = new LinkedHashMap<>();

    public static ApiUtil parse(String url) {
        ApiUtil apiUtil = new ApiUtil();
        if (url == null) return apiUtil;
        int start = url.indexOf('?');
        if (start < 0) return apiUtil;
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            // A pair splits at its first '=' only, so "k=a=b" gives k to "a=b". A repeated name
            // overwrites the earlier value but keeps its first position, so "a=1&b=2&a=3" gives
            // {a=3, b=2}.
            if (eq < 0) apiUtil.params.put(pair, "");
            else apiUtil.params.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return apiUtil;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
