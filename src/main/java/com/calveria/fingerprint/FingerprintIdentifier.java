/*
 * Picks one fingerprint implementation for an Activity and forwards identify and cancel calls to
 * it. The constructor probes the support-library handler, then AlternateFingerprintHandler, then
 * the legacy service handler. The first one that has hardware and an enrolled finger becomes
 * enabledHandler. identify and cancel act only on enabledHandler, while the has* queries fall back
 * to the last handler found with hardware.
 */
package com.calveria.fingerprint;

import android.app.Activity;

import com.calveria.fingerprint.handler.AlternateFingerprintHandler;
import com.calveria.fingerprint.handler.FingerprintHandler;
import com.calveria.fingerprint.handler.LegacyFingerprintHandler;
import com.calveria.fingerprint.handler.SupportFingerprintHandler;

public class FingerprintIdentifier {
    /**
     * 可用的指纹处理类
     */
    private FingerprintHandler availableHandler;

    /**
     * 可用且已启用的指纹处理类
     */
    private FingerprintHandler enabledHandler;

    public FingerprintIdentifier(final Activity activity) {
        this(activity, null);
    }

    /**
     * 指纹识别处理类，在构造方法中依次实例化各实现并检查其状态，找到已启用的实现即停止
     * @param activity 调用识别的Activity
     * @param listener 异常通知，设置此值后对应的FingerprintHandler捕获的Throwable异常将回调给它
     */
    public FingerprintIdentifier(final Activity activity, FingerprintHandler.ErrorListener listener) {
        // Order matters: once a handler has hardware and enrolled fingers it wins, and later
        // handlers are never created. A handler with hardware but no enrolled finger is kept as
        // availableHandler and the search goes on, so a later handler with hardware replaces it.
        SupportFingerprintHandler support = new SupportFingerprintHandler(activity, listener);
        if (support.isHardwareAvailable()) {
            availableHandler = support;
            if (support.isEnrolled()) {
                this.enabledHandler = support;
                return;
            }
        }

        AlternateFingerprintHandler alternate = new AlternateFingerprintHandler(activity, listener);
        if (alternate.isHardwareAvailable()) {
            availableHandler = alternate;
            if (alternate.isEnrolled()) {
                this.enabledHandler = alternate;
                return;
            }
        }

        LegacyFingerprintHandler legacy = new LegacyFingerprintHandler(activity, listener);
        if (legacy.isHardwareAvailable()) {
            availableHandler = legacy;
            if (legacy.isEnrolled()) {
                this.enabledHandler = legacy;
            }
        }
    }

    /**
     * 三次机会指纹识别
     */
    public void identify(FingerprintHandler.IdentifyListener listener) {
        // With three attempts, two misses report 2 and then 1 remaining, and a third miss ends
        // with onFinalFailure.
        identifyWithAttempts(3, listener);
    }

    /**
     * 指纹识别
     * @param attempts 识别尝试次数
     */
    public void identifyWithAttempts(int attempts, FingerprintHandler.IdentifyListener listener) {
        // When no handler is enabled, the listener gets no callback at all.
        if (isFingerprintEnabled()) {
            enabledHandler.startIdentify(attempts, listener);
        }
    }

    /**
     * 取消指纹识别
     */
    public void cancelIdentify() {
        if(enabledHandler != null) {
            enabledHandler.cancelIdentify();
        }
    }

    /**
     * 指纹是否启用，即是否有指纹模块并且存在已注册的指纹项
     */
    public boolean isFingerprintEnabled() {
        return enabledHandler != null && enabledHandler.isEnable();
    }

    /**
     * 是否有不管状态的指纹模块
     */
    public boolean hasHardware() {
        return isFingerprintEnabled() || (availableHandler != null && availableHandler.isHardwareAvailable());
    }

    /**
     * 是否存在已注册在当前设备中的指纹项
     */
    public boolean hasEnrolled() {
        return isFingerprintEnabled() || (availableHandler != null && availableHandler.isEnrolled());
    }

}
