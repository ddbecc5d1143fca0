package com.vallalin.saas.beans.returnbean;

/**
 * 同一响应外层的另一名称
 */
public class ApiResult<T> extends com.calveria.apartment.v2.vendor.refresh.inner.ApiResult<T> {
}
