/*
 * A message-carrying error whose errorCode is set to -2 after construction.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 错误码-2: 部分成功
 */
public class PartialFailureError extends VolleyError {

    public PartialFailureError(String message) {
        super(message);
        this.errorCode = -2;
    }
}
