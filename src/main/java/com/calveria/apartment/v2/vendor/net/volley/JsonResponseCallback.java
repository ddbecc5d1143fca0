package com.calveria.apartment.v2.vendor.net.volley;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.json.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonResponseCallback<T> implements ResponseCallback {

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.google.a.a.a.a.a.a_2.c(error);
        onError(error);
    }

    @SuppressWarnings("unchecked")
    public void parseResponse(String response) {
        T t;
        try {
            //以子类声明的泛型参数作为解析目标类型
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            t = (T) JsonParser.parse(response, type);
        } catch (Exception ex) {
            onError(new NetworkException(ex));
            return;
        }
        onSuccess(t);
    }

    protected abstract void onSuccess(T response);

    protected abstract void onError(VolleyError error);

}
