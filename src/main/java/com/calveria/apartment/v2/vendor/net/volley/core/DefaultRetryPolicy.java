/*
 * Tracks one request's current timeout and how many timeout retries are left. OkHttpStack reads
 * the current timeout for each attempt, and RequestQueue calls retry after each TimeoutError.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 超时与重试: 每次超时后按 backoffMultiplier 放大超时时间, 最多重试 maxNumRetries 次
 */
public class DefaultRetryPolicy {

    private int currentTimeoutMs;
    private int currentRetryCount;
    private final int maxNumRetries;
    private final float backoffMultiplier;

    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        this.currentTimeoutMs = initialTimeoutMs;
        this.maxNumRetries = maxNumRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    public int getCurrentTimeout() {
        return currentTimeoutMs;
    }

    /**
     * 还可重试时放大超时并返回 true, 否则返回 false
     */
    boolean retry() {
        // With maxNumRetries 0, the value in Request's default policy, the first timeout is final.
        if (currentRetryCount >= maxNumRetries) {
            return false;
        }
        currentRetryCount++;
        // Grows the timeout by a fraction of itself. With 2500 ms and multiplier 1.0, the next
        // timeout is 5000 ms, then 10000 ms.
        currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
        return true;
    }
}
