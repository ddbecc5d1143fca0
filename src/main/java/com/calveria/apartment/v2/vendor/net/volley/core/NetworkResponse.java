/*
 * Holds one HTTP result: the status code, the whole body as bytes, and the headers. OkHttpStack
 * fills the headers into a case-insensitive map.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

import java.util.Map;

/**
 * 一次 HTTP 响应: 状态码、响应体、响应头
 */
public class NetworkResponse {

    public final int statusCode;

    public final byte[] data;

    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
