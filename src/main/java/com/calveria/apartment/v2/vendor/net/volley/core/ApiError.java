package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 服务器返回非0错误码(errorCode)时的错误, message 为服务器消息
 */
public class ApiError extends VolleyError {

    private int responseCode;

    public ApiError(String message) {
        super(message);
    }

    public ApiError(String message, int code) {
        super(message);
        this.responseCode = code;
        this.errorCode = code;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
