/*
 * Holds the app's single Volley request queue, backed by OkHttp with SsoTicketInterceptor. It also
 * holds static settings that ApiRequest reads at construction: the base URL, timeout, retry count
 * and the shared header map. The addStringRequest and addUploadRequest helpers build a request,
 * tag it by its owner and enqueue it. cancelRequests derives the same tag so it can cancel
 * everything an owner started.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import android.content.Context;

import com.calveria.apartment.v2.vendor.net.volley.core.LogConfig;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.RequestQueue;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.MultipartRequest;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.OkHttpStack;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.Volley;
import com.calveria.common.base.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class VolleyManager {

    /**
     * Shared by every ApiRequest built while logged in; replaced by the ticket callback and set to
     * null on session expiry.
     */
    private static Map<String, String> headers;

    public static Map<String, String> getHeaders() {

        // A null store yields a new empty map on each call, so changes made to that map are not
        // kept.
        return headers == null ? new HashMap<String, String>() : headers;
    }

    public static void setHeaders(Map<String, String> headers) {

        VolleyManager.headers = headers;
    }

    /**
     * Prefix joined to every ApiRequest path at construction.
     */
    public static String baseUrl = "";

    /**
     * Per-request Volley timeout in milliseconds, separate from the OkHttp client's 30-second
     * timeouts.
     */
    public static int TIME_OUT = 10000;

    public static int maxRetries = 0;//重试次数

    private static VolleyManager instance = null;

    private RequestQueue requestQueue;

    public VolleyManager(Context context) {
        // Turns off the vendored Volley's debug logging globally.
        LogConfig.DEBUG = false;
        requestQueue = Volley.newRequestQueue(context, new OkHttpStack(createHttpClient()));
    }

    /**
     * Created lazily with the application context, so the queue outlives any activity.
     */
    public synchronized static VolleyManager getInstance() {
        if (instance == null) {
            instance = new VolleyManager(BaseApplication.getInstance());
        }
        return instance;
    }

    private static OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // retryOnConnectionFailure lets OkHttp retry some connection failures itself, independent
        // of Volley's retry count.
        builder.retryOnConnectionFailure(true)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        // Every request on this queue passes through the ticket interceptor.
        builder.addInterceptor(new SsoTicketInterceptor());

        return builder.build();
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public <T> Request<T> addToQueue(Request<T> req) {
        ErrorMessages.showError(req);
        return getRequestQueue().add(req);
    }

    public ApiRequest addStringRequest(Object target, String url,
                                       ResponseCallback<String> listener, boolean... checkcode) {
        ApiRequest req = new ApiRequest(url, listener);
        // A Context owner is tagged by its simple class name rather than the object itself, so
        // every instance of the same class shares one tag; any other owner is used as the tag
        // directly.
        if (target instanceof Context) {
            req.setTag(target.getClass().getSimpleName());
        } else {
            req.setTag(target);
        }
        // Only the first flag is used; with none, ApiRequest keeps checking errorCode.
        if (checkcode.length > 0) req.setCheckErrorCode(checkcode[0]);
        addToQueue(req);
        return req;
    }

    //不带checkcode时以POST方式发送,参数为空
    public ApiRequest addStringRequest(Object target, String url, ResponseCallback<String> listener) {
        return addStringRequest(target, url, null, listener, new boolean[0]);
    }

    public ApiRequest addStringRequest(Object target, String url, Map<String, String> params,
                                       ResponseCallback<String> listener, boolean... checkcode) {
        ApiRequest req = new ApiRequest(1, url, params, listener);
        if (target instanceof Context) {
            req.setTag(target.getClass().getSimpleName());
        } else {
            req.setTag(target);
        }
        if (checkcode.length > 0) req.setCheckErrorCode(checkcode[0]);
        addToQueue(req);
        return req;
    }

    public MultipartRequest addUploadRequest(Object target, String url, Map<String, String> params,
                                             ResponseCallback<String> listener, String fileField, List<File> fileList) {
        // The same callback serves as both the success and the error listener.
        MultipartRequest req = new MultipartRequest(url, listener, listener, fileField, fileList, params);
        if (target instanceof Context) {
            req.setTag(target.getClass().getSimpleName());
        } else {
            req.setTag(target);
        }
        addToQueue(req);
        return req;
    }

    public void cancelRequests(Object target) {
        // Must be called with the same owner used when enqueuing, so the derived tag matches.
        getRequestQueue().cancelAll(target instanceof Context ? target.getClass().getSimpleName() : target);
    }

}
