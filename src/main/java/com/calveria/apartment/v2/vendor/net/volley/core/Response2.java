package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 文件下载的回调(FileDownloadRequest)
 */
public class Response2 {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
