/*
 * Outcome of parsing a request. Success carries a result and a header cache entry, and error
 * carries a VolleyError. isSuccess tests only whether error is null, so a success with a null
 * result still counts as success.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 解析后的结果: 成功时为 result, 失败时为 error
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;

    public final Cache.Entry cacheEntry;

    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
