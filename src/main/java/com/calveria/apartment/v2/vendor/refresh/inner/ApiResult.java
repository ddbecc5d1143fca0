/*
 * Generic response envelope whose fields are only read through getters. isSuccess derives success
 * from errorCode alone, so message and data are not checked.
 */
package com.calveria.apartment.v2.vendor.refresh.inner;

import java.util.Date;

/**
 * 服务器响应的外层: errorCode 为0表示成功, data 为内容, time 为服务器时间
 */
public class ApiResult<T> {

    /**
     * Zero means success; any other value, negative included, makes isSuccess return false.
     */
    private int errorCode;

    private String message;

    private T data;

    private Date time;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Date getTime() {
        return time;
    }
}
