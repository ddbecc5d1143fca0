package com.calveria.apartment.v2.vendor.refresh.inner;

/**
 * 同一响应外层的另一名称
 */
public class ApiResponse2<T> extends com.vallalin.saas.beans.returnbean.ApiResult<T> {
}
