/*
 * Runs Requests on a fixed pool of four daemon worker threads; each worker does the network call
 * through OkHttpStack and the parsing, then posts the outcome to the main looper. perform can also
 * run a request on the current thread with any delivery executor. Every request stays in a shared
 * synchronized set from registration until its delivery runnable calls finish, so cancelAll can
 * flag both waiting and in-flight requests; a flagged request still finishes but gets no callback.
 * start must run before add, because add uses the executor that start creates.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.calveria.apartment.v2.vendor.net.volley.core.toolbox.OkHttpStack;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 请求队列: 请求在工作线程上经 OkHttpStack 执行, 结果在主线程回调
 */
public class RequestQueue {

    /**
     * apply is called while the currentRequests lock is held.
     */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private static final int THREAD_POOL_SIZE = 4;

    private final OkHttpStack stack;
    /**
     * Requests between register and finish. It is guarded by its own monitor because workers,
     * delivery code and cancel callers all touch it.
     */
    private final Set<Request<?>> currentRequests = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delivery executor used by add: it runs each result callback on the main thread through
     * mainHandler.
     */
    private final Executor mainDelivery = new Executor() {
        @Override
        public void execute(Runnable command) {
            mainHandler.post(command);
        }
    };
    /**
     * Null until start is called; add dereferences it, so start must come first.
     */
    private ExecutorService networkExecutor;

    public RequestQueue(OkHttpStack stack) {
        this.stack = stack;
    }

    public void start() {
        // Daemon threads do not on their own keep the process's JVM alive.
        networkExecutor = Executors.newFixedThreadPool(THREAD_POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "volley-network");
                t.setDaemon(true);
                return t;
            }
        });
    }

    public <T> Request<T> add(final Request<T> request) {
        // Registered before queueing so that cancelAll can reach a request still waiting for a
        // free worker.
        register(request);
        networkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                perform(request, mainDelivery);
            }
        });
        return request;
    }

    /**
     * 在调用线程上执行请求, 结果交给 delivery 回调
     */
    public <T> void perform(final Request<T> request, Executor delivery) {
        // Repeats add's registration without effect, since the set ignores duplicates, and
        // registers requests passed to perform directly.
        register(request);
        Response<T> parsed;
        // A request canceled before it runs makes no network call. The null result tells the
        // delivery runnable to only call finish.
        if (request.isCanceled()) {
            parsed = null;
        } else {
            try {
                parsed = request.parseNetworkResponse(performNetwork(request));
            } catch (VolleyError e) {
                parsed = Response.error(e);
            } catch (RuntimeException e) {
                parsed = Response.error(new VolleyError(e));
            }
        }
        if (LogConfig.DEBUG) {
            // Logs just the URL on success or cancel, and appends the error otherwise.
            Log.d("Volley", request.getUrl() + (parsed == null || parsed.isSuccess() ? "" : " " + parsed.error));
        }
        final Response<T> response = parsed;
        delivery.execute(new Runnable() {
            @Override
            public void run() {
                // Cancellation is checked again here because cancel may happen between parsing and
                // delivery.
                if (response != null && !request.isCanceled()) {
                    if (response.isSuccess()) {
                        request.deliverResponse(response.result);
                    } else {
                        request.deliverError(response.error);
                    }
                }
                // Runs even when nothing was delivered, so a canceled request also leaves
                // currentRequests and gets onFinish.
                request.finish();
            }
        });
    }

    /**
     * 超时按重试策略重试; HTTP 401/403、其他 4xx、5xx 转为对应的错误
     */
    private NetworkResponse performNetwork(Request<?> request) throws VolleyError {
        NetworkResponse response;
        // Only TimeoutError is retried. Each retry call grows the policy's timeout, which
        // OkHttpStack reads on the next attempt, and once retries run out the last TimeoutError
        // propagates. With the default policy, there is one attempt at 2500 ms and then failure.
        while (true) {
            try {
                response = stack.performRequest(request);
                break;
            } catch (TimeoutError e) {
                if (!request.getRetryPolicy().retry()) {
                    throw e;
                }
            }
        }
        int status = response.statusCode;
        // 401 and 403 are checked first so that they become AuthFailureError rather than the
        // generic 4xx ServerMessageError.
        if (status == 401 || status == 403) {
            throw new AuthFailureError(response);
        } else if (status >= 400 && status <= 499) {
            throw new ServerMessageError(response);
        } else if (status >= 500) {
            throw new ServerError(response);
        }
        return response;
    }

    private void register(Request<?> request) {
        // This back-reference lets Request.finish remove the request from this queue.
        request.requestQueue = this;
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
    }

    void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    /**
     * Holding the lock keeps finish from removing entries mid-iteration; cancel itself only sets a
     * flag.
     */
    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag) {
        cancelAll(new RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // tag must be non-null, and requests whose tag is null never match.
                return tag.equals(request.getTag());
            }
        });
    }
}
