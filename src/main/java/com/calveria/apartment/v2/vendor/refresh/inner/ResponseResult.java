package com.calveria.apartment.v2.vendor.refresh.inner;

/**
 * 同一响应外层的另一名称
 */
public class ResponseResult<T> extends ApiResult<T> {
}
