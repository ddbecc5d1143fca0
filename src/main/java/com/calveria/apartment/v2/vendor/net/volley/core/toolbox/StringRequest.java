/*
 * Request whose parse step decodes the body bytes with the charset named in Content-Type, or UTF-8
 * if none is given, and passes the String to the listener on the delivery thread.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.Response;

import java.io.UnsupportedEncodingException;

/**
 * 响应体按字符串交付
 */
public class StringRequest extends Request<String> {

    private final Response.Listener<String> listener;

    /**
     * Method 0 sends GET, and 1 sends POST with getBody's form data.
     */
    public StringRequest(int method, String url, Response.Listener<String> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            // An unknown charset name such as charset=foo throws UnsupportedEncodingException,
            // which becomes a NetworkException error instead of a success.
            return Response.success(new String(response.data, HttpHeaderParser.parseCharset(response.headers)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new NetworkException(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
