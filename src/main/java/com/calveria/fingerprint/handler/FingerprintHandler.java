/*
 * Base class that turns a concrete fingerprint API's raw results into a limited number of identify
 * attempts. startIdentify resets the attempt counter and the cancel flag, then calls the
 * subclass's startListening. The subclass reports matches, misses and errors through
 * notifySuccess, notifyFailure and notifyFinalFailure. These count attempts, post IdentifyListener
 * callbacks to the Activity's UI thread, and call cancelIdentify once the outcome is final.
 * Subclasses set the hardware and enrolled flags, which isEnable combines.
 */
package com.calveria.fingerprint.handler;

import android.app.Activity;

public abstract class FingerprintHandler {

    protected Activity mActivity;

    /**
     * 当前尝试次数
     */
    private int attemptCount = 0;

    /**
     * 最多允许尝试的次数
     */
    private int maxAttempts = 3;

    /**
     * 指纹模块是否可用
     */
    private boolean hardwareAvailable = false;

    /**
     * 是否已有录入的指纹项
     */
    private boolean enrolled = false;

    /**
     * 是否已取消识别，重新启动识别后重置
     */
    private boolean cancelled = false;

    /**
     * 当前指纹识别结果监听接口
     * 指纹识别开启后此变量会指向启动方传入的监听器
     */
    private IdentifyListener listener;

    /**
     * 指纹识别异常回调
     */
    private ErrorListener errorListener;

    public FingerprintHandler(Activity activity, ErrorListener listener) {
        this.mActivity = activity;
        errorListener = listener;
    }

    /**
     * 启动指纹识别监听，指纹输入失败重新输入将继续监听
     * 在输入超过最大次数时将取消识别并调用onFinalFailure()回调方法
     *
     * @param attemps 尝试次数
     * @param listener 指纹识别监听回调接口
     */
    public void startIdentify(int attemps, IdentifyListener listener) {
        // The new listener is set and the counter zeroed before startListening, so a handler can
        // run a fresh identify after a previous one has ended.
        maxAttempts = attemps;
        cancelled = false;
        this.listener = listener;
        attemptCount = 0;
        startListening();
    }

    /**
     * 取消指纹识别
     */
    public void cancelIdentify() {
        // The flag is set before stopListening, so the notify methods ignore any result the API
        // delivers while stopping.
        cancelled = true;
        stopListening();
    }

    abstract protected void startListening();

    abstract protected void stopListening();

    /**
     * Subclasses return false when the underlying API keeps listening by itself after a miss, so
     * notifyFailure does not restart it.
     */
    protected boolean shouldRetryOnFailure() {
        return true;
    }

    /**
     * 报告异常信息，在初始化指纹检测或异常情况下启动识别时调用
     * 异常回调方法将不在UI线程上运行
     */
    protected void reportError(Throwable error) {
        if (errorListener != null && error != null) {
            errorListener.onError(error);
        }
    }

    /**
     * 通知指纹识别成功，回调onSucceeded()并取消当前识别
     */
    protected void notifySuccess() {
        // Setting attemptCount to the maximum and then cancelling makes this outcome final; any
        // later notify call sees cancelled and does nothing.
        if (!cancelled) {
            attemptCount = maxAttempts;
            if (listener != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSucceeded();
                    }
                });
            }
            cancelIdentify();
        }
    }

    /**
     * 通知指纹识别失败，在尝试次数未超限后会回调onAttemptFailed()通知尝试次数，
     * 并在shouldRetryOnFailure()返回true时继续监听指纹识别，超过限制后将调用onFinalFailure()回调接口
     */
    protected void notifyFailure() {
        if (!cancelled) {
            // With maxAttempts 3, the first and second misses report 2 and 1 remaining. The third
            // miss reaches 3, which is not below 3, so notifyFinalFailure runs. With 0 attempts
            // the first miss is already final.
            attemptCount++;
            if (attemptCount < maxAttempts) {
                if (listener != null) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAttemptFailed(maxAttempts - attemptCount);
                        }
                    });
                }
                if (shouldRetryOnFailure()) {
                    startListening();
                }
            } else {
                notifyFinalFailure();
            }
        }
    }

    /**
     * 通知最终尝试失败，回调onFinalFailure()方法并取消当前识别
     */
    protected void notifyFinalFailure() {
        if (!cancelled) {
            attemptCount = maxAttempts;
            if (listener != null) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinalFailure();
                    }
                });
            }
            cancelIdentify();
        }
    }

    /**
     * True only when the subclass has set both flags.
     */
    public boolean isEnable() {
        return hardwareAvailable && enrolled;
    }

    public boolean isHardwareAvailable() {
        return hardwareAvailable;
    }

    protected void setHardwareAvailable(boolean isAvailable) {
        hardwareAvailable = isAvailable;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    protected void setEnrolled(boolean isEnrolled) {
        enrolled = isEnrolled;
    }

    /**
     * 指纹识别结果监听回调
     */
    public interface IdentifyListener {
        /**
         * 指纹识别成功（指纹校验成功）
         */
        void onSucceeded();

        /**
         * 指纹识别失败
         * @param restAttemps 剩余可尝试次数（输入指纹）
         */
        void onAttemptFailed(int restAttemps);

        /**
         * 最终尝试失败
         */
        void onFinalFailure();
    }

    public interface ErrorListener {
        /**
         * 指纹识别过程中出现异常
         *
         * @param error 捕获的异常
         */
        void onError(Throwable error);
    }

}
