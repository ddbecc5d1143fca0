/*
 * Lazily creates one process-wide cached thread pool on first request; the synchronized getter
 * makes concurrent first calls share one instance.
 */
package com.calveria.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 共享的线程池
 */
public final class ThreadPoolUtils {

    private static ExecutorService cachedPool;

    private ThreadPoolUtils() {
    }

    public static synchronized ExecutorService getCachedPool() {
        if (cachedPool == null) {
            cachedPool = Executors.newCachedThreadPool();
        }
        return cachedPool;
    }
}
