/*
 * Maps Volley error types to user-facing text: showError shows it as a toast and getErrorMessage
 * returns it. For server-message and auth failures, the text comes from the response body's
 * message field when the status is 401, 404 or 422. Otherwise it falls back to the generic
 * server-error string. The one-argument Request overload is called by VolleyManager.addToQueue for
 * every enqueued request and does nothing.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.AuthFailureError;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.net.volley.core.ServerError;
import com.calveria.apartment.v2.vendor.net.volley.core.NoConnectionError;
import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.ServerMessageError;
import com.calveria.apartment.v2.vendor.net.volley.core.SessionExpiredError;
import com.calveria.apartment.v2.vendor.net.volley.core.TimeoutError;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class ErrorMessages {

    //请求入队时调用,当前不做处理
    public static void showError(Request<?> req) {
    }

    /**
     * The first matching instanceof branch wins, so branch order decides the text for an error
     * that matches more than one type.
     */
    public static void showError(VolleyError error) {
        //如果非统一错误码都要msg提示,在此处增加
        if (error instanceof ServerError) {
            UiUtils.showToast(UiUtils.getString(R.string.server_error));
        } else if (error instanceof ServerMessageError
                || error instanceof AuthFailureError) {
            String msg = extractServerMessage(UiUtils.getContext(), error);

            // extractServerMessage returns an empty string when there is no response or the status
            // is not 401, 404 or 422. For example, a 500 falls back to server_error here.
            if (StringUtils.isEmpty(msg)) {
                msg = UiUtils.getString(R.string.server_error);
            }

            UiUtils.showToast(msg);

        } else if (error instanceof TimeoutError) {
            UiUtils.showToast(UiUtils.getString(R.string.current_net_error));
        } else if (error instanceof ApiError
                || error instanceof SessionExpiredError) {
            // The toast text is the error's own message, such as the server's message field that
            // ApiRequest passes to ApiError.
            UiUtils.showToast(error.getMessage());
        } else if (error instanceof NetworkException) {
            UiUtils.showToast(UiUtils.getString(R.string.parse_error));
        } else if (error instanceof NoConnectionError) {
            UiUtils.showToast(UiUtils.getString(R.string.no_active_network));
        } else {
            UiUtils.showToast(UiUtils.getString(R.string.connect_default_error));
        }
    }

    /**
     * Uses the same mapping as showError but returns the text instead of showing it.
     * NoConnectionError is tested first here, and NetworkException has no branch, so parse
     * failures get the default connect-error text.
     */
    public static String getErrorMessage(VolleyError error) {
        String msg = null;

        if (error instanceof NoConnectionError) {
            msg = UiUtils.getString(R.string.no_active_network);
        } else if (error instanceof ServerError) {
            msg = UiUtils.getString(R.string.server_error);
        } else if (error instanceof ServerMessageError
                || error instanceof AuthFailureError) {
            msg = extractServerMessage(UiUtils.getContext(), error);

            if (StringUtils.isEmpty(msg)) {
                msg = UiUtils.getString(R.string.server_error);
            }
        } else if (error instanceof TimeoutError) {
            msg = UiUtils.getString(R.string.current_net_error);
        } else if (error instanceof ApiError
                || error instanceof SessionExpiredError) {
            msg = error.getMessage();
        } else {
            msg = UiUtils.getString(R.string.connect_default_error);
        }
        return msg;
    }

    @SuppressWarnings("unchecked")
    private static String extractServerMessage(Context context, VolleyError error) {
        // Only 401, 404 and 422 responses are read; any other status, or a missing response,
        // yields an empty string.
        if (error.networkResponse != null) {
            switch (error.networkResponse.statusCode) {
                case 401:// Unauthorized
                case 422: // ValidationError
                case 404: // NotFound
                    try {
                        // Decoded with the platform default charset, not the charset the response
                        // declares.
                        String responseData = new String(error.networkResponse.data);
                        HashMap<String, String> map = (HashMap<String, String>) JsonParser.parse(responseData, new TypeToken<Map<String, String>>() {
                        }.getType());
                        // Example: a 422 body {"message":"Name required"} returns "Name required".
                        // A body without that key, or one that fails to parse, falls through to
                        // the exception's own message.
                        if (map != null && map.containsKey("message")) {
                            return map.get("message");
                        }
                    } catch (Exception ex) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                    }
                    return error.getMessage();
                default:
                    break;
            }
        }
        return "";
    }

}
