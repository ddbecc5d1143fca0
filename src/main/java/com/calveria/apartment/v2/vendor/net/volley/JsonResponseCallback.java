/*
 * Adapts the raw string callback into a typed one. Each response is parsed with JsonParser into
 * the type chosen by the subclass and passed to onSuccess. Parse failures and Volley errors both
 * go to onError.
 */
package com.calveria.apartment.v2.vendor.net.volley;

import com.calveria.apartment.v2.vendor.net.volley.core.NetworkException;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.json.JsonParser;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonResponseCallback<T> implements ResponseCallback {

    @Override
    public void onResponse(Object response) {
        parseResponse((String) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(error);
        onError(error);
    }

    @SuppressWarnings("unchecked")
    public void parseResponse(String response) {
        T t;
        // For an anonymous subclass such as new JsonResponseCallback<ApiResult<X>>() {}, the
        // generic superclass is parameterized, and its first argument ApiResult<X> is the parse
        // target. Otherwise the type comes from handlerParameterType.
        try {
            //以子类声明的泛型参数作为解析目标类型
            Type type = getClass().getGenericSuperclass() instanceof ParameterizedType
                    ? ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]
                    : handlerParameterType();
            t = (T) JsonParser.parse(response, type);
        } catch (Exception ex) {
            // Any exception from type lookup or parsing becomes a NetworkException, and onSuccess
            // is not called.
            onError(new NetworkException(ex));
            return;
        }
        onSuccess(t);
    }

    /**
     * 子类未声明泛型参数时, 以其处理结果的单参数方法(如 handleResult(ApiResult<X>))的参数类型为解析目标
     */
    private Type handlerParameterType() {
        // Takes the first declared non-synthetic one-parameter method whose parameter is neither
        // Object nor a VolleyError type. getDeclaredMethods has no fixed order, so with several
        // candidates the choice is not stable. Object.class is returned when none match.
        for (Method method : getClass().getDeclaredMethods()) {
            Class<?>[] params = method.getParameterTypes();
            if (!method.isSynthetic() && params.length == 1 && params[0] != Object.class && !VolleyError.class.isAssignableFrom(params[0])) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return Object.class;
    }

    protected abstract void onSuccess(T response);

    protected abstract void onError(VolleyError error);

}
