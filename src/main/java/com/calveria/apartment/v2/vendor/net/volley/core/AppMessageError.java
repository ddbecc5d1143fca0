package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 错误码1000: 应用消息
 */
public class AppMessageError extends VolleyError {

    public AppMessageError(String message) {
        super(message);
        this.errorCode = 1000;
    }
}
