/*
 * Base for a single HTTP call. Subclasses turn the raw NetworkResponse into T and hand it to a
 * listener, while this class supplies the URL, method, headers, form body, retry policy and
 * cancellation. RequestQueue sets requestQueue on registration and runs parseNetworkResponse on a
 * worker or the caller's thread. On the delivery executor it then calls deliverResponse or
 * deliverError, and finally finish, which unregisters the request and calls onFinish.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * 一个请求: method 0 为 GET, 1 为 POST。由 RequestQueue 在工作线程执行, 结果在主线程回调
 */
public abstract class Request<T> {

    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    private Object tag;
    private Map<String, String> headers = Collections.emptyMap();
    /**
     * Default is a 2500 ms timeout with no retries, so a single timeout fails the request.
     */
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 0, 1.0f);
    /**
     * volatile so that a cancel made on one thread is seen by the worker or delivery code that
     * checks it on another.
     */
    private volatile boolean canceled;
    /**
     * Set by RequestQueue.register. It stays null for a request never handed to a queue, and
     * finish then only calls onFinish.
     */
    RequestQueue requestQueue;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Request<?> setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    /**
     * Default supplies no params, so getBody returns null unless a subclass overrides this.
     */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /**
     * 参数按表单编码; 没有参数时为 null
     */
    public byte[] getBody() throws AuthFailureError {
        Map<String, String> params = getParams();
        // OkHttpStack sends an empty array for a POST whose body is null.
        if (params == null || params.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            // Each pair ends with '&', so {a=1, b=x y} yields a=1&b=x+y& with a trailing
            // ampersand. Pair order follows the map's iteration order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard Java charset, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
    }

    public Request<?> setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    /**
     * Only sets a flag. A running network call is not interrupted, but perform skips delivery once
     * the flag is seen.
     */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * 请求结束(已回调或已取消)时调用一次
     */
    protected void onFinish() {
    }

    /**
     * Called by the delivery runnable after any callback, and also for a canceled request, so a
     * performed request leaves the queue's set.
     */
    void finish() {
        if (requestQueue != null) {
            requestQueue.finish(this);
        }
        onFinish();
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    /**
     * Does nothing when no error listener was given. FileDownloadRequest overrides this to use its
     * own listener.
     */
    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
