/*
 * Fingerprint handler that talks to the platform FingerprintManager directly. The constructor
 * passes hardware and enrollment state to the base class when the API level is 23 or later and the
 * service exists. startListening begins an authentication session with a fresh CancellationSignal
 * that stopListening cancels. The system callbacks are mapped to notifySuccess, notifyFailure and
 * notifyFinalFailure.
 */
package com.calveria.fingerprint.handler;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * 直接使用系统 FingerprintManager（Android 6.0 起）的实现。
 * 支持库的 FingerprintManagerCompat 在 6.0 以上还要求系统声明指纹特性，
 * 有指纹服务却未声明该特性的机型由此类处理。
 */
public class AlternateFingerprintHandler extends FingerprintHandler {

    private FingerprintManager fingerprintManager;

    private CancellationSignal mCancellationSignal;

    public AlternateFingerprintHandler(Activity activity, ErrorListener listener) {
        super(activity, listener);
        try {
            // Below API 23, or when the service is absent, fingerprintManager stays null and
            // neither flag is set here; any thrown error is reported instead of propagated.
            if (Build.VERSION.SDK_INT >= 23) {
                fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
                if (fingerprintManager != null) {
                    setHardwareAvailable(fingerprintManager.isHardwareDetected());
                    setEnrolled(fingerprintManager.hasEnrolledFingerprints());
                }
            }
        } catch (Throwable error) {
            reportError(error);
        }
    }

    @TargetApi(23)
    @Override
    protected void startListening() {
        try {
            // A new signal per session means stopListening cancels only the latest session.
            mCancellationSignal = new CancellationSignal();
            // Authenticates with no crypto object, flags 0 and no handler.
            fingerprintManager.authenticate(null, mCancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    notifySuccess();
                }

                @Override
                public void onAuthenticationFailed() {
                    notifyFailure();
                }

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // An error ends the session, so unlike a mismatch it is reported as a final
                    // failure.
                    notifyFinalFailure();
                }
            }, null);
        } catch (Throwable error) {
            // Any failure to start, including a null fingerprintManager, both reports the error
            // and ends the attempt as a final failure.
            reportError(error);
            notifyFinalFailure();
        }
    }

    @Override
    protected void stopListening() {
        try {
            if (mCancellationSignal != null) {
                mCancellationSignal.cancel();
            }
        } catch (Throwable error) {
            reportError(error);
        }
    }

    /**
     * 系统识别在指纹不匹配后继续监听，无需重新启动
     */
    @Override
    protected boolean shouldRetryOnFailure() {
        return false;
    }
}
