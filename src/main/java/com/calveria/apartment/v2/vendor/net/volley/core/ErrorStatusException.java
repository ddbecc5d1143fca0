/*
 * Error type with no response, message or cause attached; errorCode stays 0.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * HTTP 状态码为 400-599 时的错误
 */
public class ErrorStatusException extends VolleyError {

    public ErrorStatusException() {
    }
}
