/*
 * OkHttp interceptor run on every call made by the client VolleyManager builds. After each
 * response, it flags the server as down for 4xx/5xx statuses from known hosts. It then reads the
 * body without consuming it to check whether errorCode is -9999. If so, it asks for a new ticket
 * and retries once with that ticket in the request header. The ticket comes from an authentication
 * request enqueued through Volley. That request's callback writes the ticket field, the shared
 * Volley headers and the stored preferences, and it handles login-check failures.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import android.content.Intent;

import com.vallalin.saas.basic.constants.AppTarget;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SplashActivity;
import com.calveria.apartment.v2.ui.loginregister.LoginCheckActivity;
import com.calveria.apartment.v2.utils.UrlMatcher;
import com.calveria.apartment.v2.vendor.net.ApiUrls;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.RequestQueueHolder;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SsoTicketInterceptor implements Interceptor {

    /**
     * Used when the response has no Content-Type or the Content-Type names no charset.
     */
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Shared across calls; written only by the authentication callback in refreshTicket and read
     * when refreshTicket returns.
     */
    private String ticket = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request originalRequest = chain.request();

        Response response = chain.proceed(originalRequest);

        //响应码为400-599时标识服务器挂了
        //如果外部接口服务器挂，不置标识
        if (UrlMatcher.containsKnownHost(originalRequest.toString())
                && response.code() >= 400
                && response.code() <= 599) {
            AppPrefs.setServerAlive(false);
        }

        //session过期(errorCode为-9999)时重新获取ticket并重试请求
        if (isTicketExpired(response)) {
            String ticket = refreshTicket();
            // header() replaces any existing ticket header on a copy of the original request.
            final Request newRequest = chain.request().newBuilder()
                    .header("intebox_sso_tkt", ticket)
                    .build();
            // The first response must be closed before proceeding again, or its connection stays
            // held.
            response.body().close();
            response = chain.proceed(newRequest);
        } else {
            // Any non-expired response clears the force-logout flag, so a later authentication
            // failure can open the login check again.
            UnoContext.setForceLogout(false);
        }

        return response;
    }

    private boolean isTicketExpired(Response originalResponse) throws IOException {
        ResponseBody responseBody = originalResponse.body();
        BufferedSource source = responseBody.source();
        // Requesting Long.MAX_VALUE bytes buffers the whole body before it is read as a string.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        Charset charset = UTF8_CHARSET;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8_CHARSET);
        }

        //原始数据
        String bodyString = buffer.clone().readString(charset);
        try {
            JSONObject jsonObject = new JSONObject(bodyString);
            int errorCode = jsonObject.optInt("errorCode");
            // Example: {"errorCode":-9999} counts as expired. A missing or non-numeric errorCode
            // gives 0, and a non-JSON body returns false.
            return errorCode == -9999;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Synchronized on the interceptor, so concurrent expired responses build and enqueue their
     * authentication requests one at a time. The request is only enqueued, so the value returned
     * is whatever the ticket field holds at that moment; the callback updates the field when the
     * reply is delivered.
     */
    private synchronized String refreshTicket() throws IOException {

        final Map<String, String> param = new HashMap<String, String>();

        param.put("username", AppPrefs.getLoginName());
        param.put("pwd", AppPrefs.getLoginPwd());
        param.put("deviceSign", SystemUtils.getUniqueId(UiUtils.getContext()));

        // Sends the stored login name, password and device id; method 1 is POST under Volley's
        // numbering.
        ApiRequest request = new ApiRequest(1, ApiUrls.customerAuthenticateUrl,
                param, new JsonResponseCallback<ApiResult<CustomRegisterBean>>() {

                    @Override
                    protected void onSuccess(ApiResult<CustomRegisterBean> response1) {
                        handleResponse(response1);
                    }

                    protected void handleResponse(ApiResult<CustomRegisterBean> response1) {
                        // Only a successful result with a non-empty ticket replaces the shared
                        // headers, and the new map holds just the ticket and app headers.
                        if (response1.isSuccess()) {
                            //保存ticket信息
                            ticket = response1.getData().getTicket();
                            if (!StringUtils.isEmpty(ticket)) {
                                HashMap<String, String> headers = new HashMap<>();
                                headers.put("intebox_sso_tkt", ticket);
                                headers.put("intebox_sso_app", AppTarget.AptGuest.name());
                                VolleyManager.setHeaders(headers);
                                AppPrefs.setTicket(ticket);
                            }
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        if (error instanceof ApiError) {
                            // For this result code the login-check flow runs once per
                            // force-logout: an event is posted, LoginCheckActivity opens unless
                            // the splash screen is on top, and the flag is set. Further failures
                            // then do nothing until intercept clears the flag. Other codes and
                            // error types are ignored.
                            if (((ApiError) error).getResponseCode() == 43505) {
                                if (!UnoContext.isForceLogout()) {
                                    EventBus.getDefault().post(new Event.LoginCheckEvent());
                                    if (ActivityStack.getTopActivity().getClass() != SplashActivity.class) {
                                        Intent intent = new Intent(UnoContext.getInstance(), LoginCheckActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        UnoContext.getInstance().startActivity(intent);
                                    }
                                    UnoContext.setForceLogout(true);
                                }
                            }
                        }

                    }
                });

        RequestQueueHolder requestQueueHolder = new RequestQueueHolder();
        requestQueueHolder.add(request);

        return ticket;
    }

}
