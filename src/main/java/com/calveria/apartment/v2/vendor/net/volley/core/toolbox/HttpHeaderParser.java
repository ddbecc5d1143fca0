/*
 * Static helpers that read response headers: one gives the charset used to decode text bodies, the
 * other the header-only cache entry attached to successful results.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import com.calveria.apartment.v2.vendor.net.volley.core.Cache;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;

import java.util.Map;

public class HttpHeaderParser {

    /**
     * Content-Type 中的 charset, 没有时为 UTF-8
     */
    public static String parseCharset(Map<String, String> headers) {
        // The lookup is case-insensitive for header maps built by OkHttpStack.
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                // For "text/html; charset=GBK", the second part trims to charset=GBK and GBK is
                // returned. A quoted value keeps its quotes.
                String[] pair = param.trim().split("=");
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1];
                }
            }
        }
        return "UTF-8";
    }

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        // Shares the response's header map rather than copying it.
        entry.responseHeaders = response.headers;
        return entry;
    }
}
