/*
 * Wraps each API call as a Volley string request. Its URL is the shared base URL plus a path, and
 * it carries the shared login headers and a retry policy built from VolleyManager's settings.
 * parseNetworkResponse turns HTTP 4xx/5xx statuses and nonzero JSON errorCode values into typed
 * errors, which then reach deliverError. deliverError may start a background connectivity probe.
 * For session expiry or app-message errors it runs app-wide handling before passing the error to
 * the caller's callback. The listener is dropped in onFinish, so a finished or cancelled request
 * delivers no further response.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import android.content.Intent;
import android.os.Handler;

import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.service.CoreService;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SplashActivity;
import com.calveria.apartment.v2.ui.loginregister.LoginActivity;
import com.calveria.apartment.v2.utils.UrlMatcher;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.AppMessageError;
import com.calveria.apartment.v2.vendor.net.volley.core.AuthFailureError;
import com.calveria.apartment.v2.vendor.net.volley.core.DefaultRetryPolicy;
import com.calveria.apartment.v2.vendor.net.volley.core.ErrorStatusException;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkResponse;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.NoConnectionError;
import com.calveria.apartment.v2.vendor.net.volley.core.PartialFailureError;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.RequestQueue;
import com.calveria.apartment.v2.vendor.net.volley.core.Response;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.HttpHeaderParser;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.RequestQueueHolder;
import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.StringRequest;
import com.calveria.apartment.v2.vendor.net.volley.core.SessionExpiredError;
import com.calveria.apartment.v2.vendor.net.volley.core.TimeoutError;
import com.calveria.common.util.ActivityStack;
import com.calveria.common.util.UiUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest extends Request {

    private static final String CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
    /**
     * Success callback; it is set to null in onFinish so deliverString skips delivery once the
     * request is done.
     */
    private Response.Listener<String> listener;
    /**
     * Form parameters; null when built through the constructors that take no params argument.
     */
    private Map<String, String> params = null;
    /**
     * When true (the default), deliverError runs the session-expiry and app-message handling
     * before the caller sees the error.
     */
    private boolean handleGlobalErrors = true;
    /**
     * When true (the default), a successful HTTP body must be JSON whose errorCode is 0 or absent;
     * any other body makes parsing yield an error.
     */
    private boolean checkErrorCode = true;

    public ApiRequest(int method, String url, Map<String, String> params,
                      ResponseCallback<String> callback) {
        // The path is appended to whatever VolleyManager.baseUrl holds at construction time, so
        // the base URL must be set before requests are built; the callback also serves as the
        // error listener.
        super(method, VolleyManager.baseUrl + url, callback);
        this.listener = callback;
        this.params = params;
        // Shared headers are attached only for a logged-in user; getHeaders returns a fresh empty
        // map when none are stored.
        if (AppPrefs.isLoggedIn()) {
            setHeaders(VolleyManager.getHeaders());
        }
        // Timeout and retry count are read from VolleyManager's static fields at this moment; with
        // maxRetries 0 and multiplier 1.0 a request gets one attempt of TIME_OUT milliseconds
        // (10000 by default).
        setRetryPolicy(new DefaultRetryPolicy(VolleyManager.TIME_OUT, VolleyManager.maxRetries, 1.0f));
    }

    public void setHandleGlobalErrors(boolean handleGlobalErrors) {
        this.handleGlobalErrors = handleGlobalErrors;
    }

    public void setCheckErrorCode(boolean checkErrorCode) {
        this.checkErrorCode = checkErrorCode;
    }

    public ApiRequest(int method, String url, ResponseCallback<String> callback) {
        this(method, url, null, callback);
    }

    public ApiRequest(String url, ResponseCallback<String> callback) {
        // Method 0 is GET under Volley's Request.Method numbering, and no params are sent.
        this(0, url, callback);
    }

    @Override
    protected void onFinish() {
        super.onFinish();
        // Clearing the listener releases the caller's callback and turns any later deliverString
        // call into a no-op.
        listener = null;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = super.getBody();
        // Never returns null, so the network stack always receives a byte array, empty when there
        // is no body.
        return body == null ? new byte[0] : body;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params != null ? params : super.getHeaders();
    }

    @Override
    protected void deliverResponse(Object response) {

        deliverString((String) response);
    }

    protected void deliverString(String response) {
        //如果取消请求了
        if (listener != null)
            listener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        Response<String> result;
        try {
            //服务器异常代码处理
            if (response.statusCode >= 400
                    && response.statusCode <= 599) {
                throw new ErrorStatusException();
            }


            // Decodes with the charset taken from the Content-Type header as parsed by
            // HttpHeaderParser.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

            //应用异常代码处理
            if (checkErrorCode) {
                // A non-JSON body throws JSONException here, which is wrapped as a
                // NetworkException below.
                JSONObject json = new JSONObject(parsed);
                String message = json.optString("message");
                // optInt yields 0 when errorCode is missing or not numeric, so such bodies count
                // as success. Example: {"errorCode":1000,"message":"m"} becomes
                // AppMessageError("m"), and {"errorCode":7} becomes ApiError with code 7.
                int code = json.optInt("errorCode");
                if (code == -9999) {
                    throw new SessionExpiredError();
                } else if (code == 1000) {
                    throw new AppMessageError(message);
                } else if (code == -2) {//部分成功
                    throw new PartialFailureError(message);
                } else if (code != 0) {
                    throw new ApiError(message, code);
                }
            }
            // Reached only when the status is outside 400–599 and, if checking is on, errorCode is
            // 0.
            result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (ErrorStatusException ex) {
            result = Response.error(ex);
        } catch (UnsupportedEncodingException ex) {
            result = Response.error(new NetworkException(ex));
        } catch (JSONException ex) {
            result = Response.error(new NetworkException(ex));
        } catch (SessionExpiredError ex) {
            result = Response.error(ex);
        } catch (AppMessageError ex) {
            result = Response.error(ex);
        } catch (PartialFailureError ex) {
            result = Response.error(ex);
        } catch (ApiError ex) {
            result = Response.error(ex);
        }
        return result;
    }

    /**
     * 探测网络是否可用(百度探测),探测到服务器不可用标识标识变量可写
     */
    private synchronized void probeNetwork() {
        // Sends a GET to an external public host through a new RequestQueueHolder. A successful
        // reply means the device itself is online, so the API failure is attributed to the server
        // and the alive flag is cleared. Probe failures are ignored.
        StringRequest stringRequest = new StringRequest(0,
                "https://www.baidu.com", new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                parseResponse((String) response);
            }

            public void parseResponse(String response) {
                AppPrefs.setServerAlive(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueueHolder requestQueueHolder = new RequestQueueHolder();
        requestQueueHolder.add(stringRequest);
    }

    @Override
    public void deliverError(VolleyError error) {
        // The probe runs only for connection failures and timeouts against hosts UrlMatcher
        // recognises, and it runs on its own thread so delivery is not held up.
        if ((error instanceof NoConnectionError || error instanceof TimeoutError)
                && UrlMatcher.containsKnownHost(this.getUrl())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    probeNetwork();
                }
            }).start();
        }

        if (handleGlobalErrors) {
            // On session expiry, every request on the shared queue is cancelled, because the
            // filter accepts all of them. A logout broadcast and a toast are sent, and the shared
            // headers and session flag are cleared.
            if (error instanceof SessionExpiredError) {

                //清除请求
                VolleyManager.getInstance().getRequestQueue().cancelAll(new RequestQueue.RequestFilter() {
                    @Override
                    public boolean apply(Request<?> request) {
                        return true;
                    }
                });

                Intent i = new Intent("com.calveria.apartment_.LOGOUT");
                UiUtils.getContext().sendBroadcast(i);
                UiUtils.showToast(error.getMessage());
                VolleyManager.setHeaders(null);
                AppPrefs.setLoginInSession(false);
                // If UnoContext reports pending requests, the caller gets the error and the login
                // redirect is skipped; returning here keeps the error from reaching the caller
                // twice.
                boolean hasPendingRequest = UnoContext.hasPendingRequests();
                if (hasPendingRequest) {
                    super.deliverError(error);
                    return;
                }
                // No redirect happens while the splash screen is on top; otherwise LoginActivity
                // starts after 300 ms with from=session.
                if (ActivityStack.getTopActivity().getClass() != SplashActivity.class) {
                    // new Handler() binds to the calling thread's looper, so this relies on errors
                    // being delivered on a looper thread such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      Intent i = new Intent(UnoContext.getInstance(), LoginActivity.class);
                                                      i.putExtra("from", "session");
                                                      // NEW_TASK is needed because the activity is started
                                                      // from the application context rather than from an
                                                      // activity.
                                                      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                      UnoContext.getInstance().startActivity(i);
                                                  }
                                              }
                            , 300);
                }
            }
            // App-message errors start CoreService with an action string built from the number
            // 65543.
            if (error instanceof AppMessageError) {
                Intent intent = new Intent(UnoContext.getInstance(), CoreService.class);
                intent.setAction(String.valueOf(65543));
                UnoContext.getInstance().startService(intent);
            }
        }
        // Every path except the pending-request return ends here, so the caller's error listener
        // receives the error exactly once.
        super.deliverError(error);
    }
}
