/*
 * Thrown by RequestQueue for any status of 500 or above, keeping the response.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * HTTP 5xx
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
