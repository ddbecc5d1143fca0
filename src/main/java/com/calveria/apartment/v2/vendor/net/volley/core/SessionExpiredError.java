/*
 * Error whose message is the localized session_expired string and whose errorCode is -9999, set
 * after the super call.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

import com.calveria.apartment.v2.R;
import com.calveria.common.util.UiUtils;

/**
 * 错误码-9999: 登录会话过期
 */
public class SessionExpiredError extends VolleyError {

    public SessionExpiredError() {
        super(UiUtils.getString(R.string.session_expired));
        this.errorCode = -9999;
    }
}
