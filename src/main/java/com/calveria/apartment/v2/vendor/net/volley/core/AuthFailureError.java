/*
 * Thrown by RequestQueue.performNetwork for status 401 or 403, keeping the response that caused
 * it.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * HTTP 401/403
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
