/*
 * Factory that builds a RequestQueue on the given stack and starts it, so add can be called on the
 * returned queue at once.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import android.content.Context;

import com.calveria.apartment.v2.vendor.net.volley.core.RequestQueue;

public class Volley {

    /**
     * 创建并启动使用该 stack 的请求队列
     */
    public static RequestQueue newRequestQueue(Context context, OkHttpStack stack) {
        RequestQueue queue = new RequestQueue(stack);
        queue.start();
        return queue;
    }
}
