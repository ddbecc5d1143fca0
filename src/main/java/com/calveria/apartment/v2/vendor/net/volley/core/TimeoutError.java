/*
 * Thrown by OkHttpStack on a socket timeout; RequestQueue retries on it as the request's policy
 * allows.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 请求超时
 */
public class TimeoutError extends VolleyError {

    public TimeoutError() {
    }
}
