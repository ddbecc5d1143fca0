/*
 * Joins the success and error listener interfaces so one object can serve as both for a request.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import com.calveria.apartment.v2.vendor.net.volley.core.Response;

public interface ResponseCallback<T> extends Response.ErrorListener, Response.Listener<T> {
}
