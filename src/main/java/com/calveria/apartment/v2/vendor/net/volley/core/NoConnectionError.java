/*
 * Wraps any IOException other than a socket timeout that OkHttpStack hits while executing a call.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 连接不上服务器(无网络、地址不可达等)
 */
public class NoConnectionError extends VolleyError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
