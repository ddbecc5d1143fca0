/*
 * Adapts a Request to a blocking OkHttp call. It copies the headers, attaches the body for method
 * 1, applies the policy's current timeout to connect, read and write, and converts the reply into
 * a NetworkResponse. Socket timeouts become TimeoutError so RequestQueue can retry, and other I/O
 * failures become NoConnectionError. HTTP error statuses are returned normally and judged by the
 * queue.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;
import com.calveria.apartment.v2.vendor.net.volley.core.NoConnectionError;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.TimeoutError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 用 OkHttpClient(含其拦截器)执行请求; 超时时间取请求的重试策略
 */
public class OkHttpStack {

    private final OkHttpClient client;

    public OkHttpStack(OkHttpClient client) {
        this.client = client;
    }

    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Only method 1 sends a body; any other method value goes out as GET, the builder's
        // default.
        if (request.getMethod() == 1) {
            byte[] body = request.getBody();
            builder.post(RequestBody.create(MediaType.parse(request.getBodyContentType()),
                    body == null ? new byte[0] : body));
        }
        int timeout = request.getRetryPolicy().getCurrentTimeout();
        // newBuilder shares the base client's pool and interceptors and changes only the timeouts
        // for this call. It is rebuilt on each attempt, so a retry picks up the grown timeout.
        OkHttpClient callClient = client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        try (Response response = callClient.newCall(builder.build()).execute()) {
            // Case-insensitive keys let parseCharset find Content-Type whatever casing the server
            // uses. For a repeated header, response.header keeps only the last value.
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String name : response.headers().names()) {
                headers.put(name, response.header(name));
            }
            // Reads the whole body into memory before the response is closed.
            return new NetworkResponse(response.code(), response.body().bytes(), headers);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        }
    }
}
