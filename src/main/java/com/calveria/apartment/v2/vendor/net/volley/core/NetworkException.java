/*
 * Wraps a parse failure, such as an unsupported charset or a file write error, as a VolleyError.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 响应无法解析(编码或 JSON 错误)
 */
public class NetworkException extends VolleyError {

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
