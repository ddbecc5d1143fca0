/*
 * Chooses between the queue's asynchronous add and its synchronous perform by checking whether the
 * calling thread's looper is the main looper. The queue is fetched from VolleyManager on each
 * call.
 */
package com.calveria.apartment.v2.vendor.net.volley.core.toolbox;

import android.os.Looper;

import com.calveria.apartment.v2.vendor.net.volley.VolleyManager;
import com.calveria.apartment.v2.vendor.net.volley.core.Request;
import com.calveria.apartment.v2.vendor.net.volley.core.RequestQueue;

import java.util.concurrent.Executor;

/**
 * 把请求交给全局队列。在主线程上排队, 结果回到主线程; 在工作线程上(如后台任务、拦截器)
 * 就地执行并在本线程回调, 调用方返回时结果已到
 */
public class RequestQueueHolder {

    /**
     * Runs each delivery immediately on the thread that calls perform.
     */
    private static final Executor CALLER_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            command.run();
        }
    };

    public <T> Request<T> add(Request<T> request) {
        RequestQueue queue = VolleyManager.getInstance().getRequestQueue();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return queue.add(request);
        }
        // Blocks this thread through the network call and the callbacks.
        queue.perform(request, CALLER_THREAD);
        return request;
    }
}
