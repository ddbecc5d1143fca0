package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * HTTP 4xx(401/403 除外), 响应体可带 message
 */
public class ServerMessageError extends VolleyError {

    public ServerMessageError(NetworkResponse response) {
        super(response);
    }
}
