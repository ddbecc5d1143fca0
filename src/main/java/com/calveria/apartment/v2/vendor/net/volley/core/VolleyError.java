/*
 * Base exception of the network layer. networkResponse is set only by the NetworkResponse
 * constructor and is null otherwise. errorCode defaults to 0 unless a subclass or caller assigns
 * it.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 网络层所有错误的基类
 */
public class VolleyError extends Exception {

    public final NetworkResponse networkResponse;

    /**
     * 服务器返回的错误码, 列表页转给 onRequestError
     */
    public int errorCode;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }
}
