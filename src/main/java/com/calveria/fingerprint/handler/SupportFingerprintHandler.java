/*
 * Fingerprint handler built on the support library's FingerprintManagerCompat. The constructor
 * reads hardware and enrollment state once. startListening starts one authenticate session with a
 * new CancellationSignal, and stopListening cancels that signal.
 */
package com.calveria.fingerprint.handler;

import android.app.Activity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

public class SupportFingerprintHandler extends FingerprintHandler {

    private FingerprintManagerCompat fingerprintManager;

    private CancellationSignal mCancellationSignal;

    public SupportFingerprintHandler(Activity activity, ErrorListener errorListener) {
        super(activity, errorListener);
        try {
            //get an instance of fingerprint manager
            fingerprintManager = FingerprintManagerCompat.from(activity);
            // If from or either query throws, the flags stay false and the error goes to the
            // ErrorListener.
            setHardwareAvailable(fingerprintManager.isHardwareDetected());
            setEnrolled(fingerprintManager.hasEnrolledFingerprints());
        } catch (Throwable error) {
            reportError(error);
        }
    }

    /**
     * 调用系统指纹识别
     */
    @Override
    protected void startListening() {
        try {
            // A new signal is created for each session, because a cancelled CancellationSignal
            // stays cancelled.
            mCancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                    notifySuccess();
                }

                @Override
                public void onAuthenticationFailed() {
                    notifyFailure();
                }

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    // A system error ends identification at once, however many attempts are left.
                    notifyFinalFailure();
                }
            }, null);
        } catch(Throwable error){
            reportError(error);
            notifyFinalFailure();
        }
    }

    /**
     * 取消指纹识别
     */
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

    @Override
    protected boolean shouldRetryOnFailure() {
        // Returning false keeps notifyFailure from calling authenticate again, so every miss is
        // counted within the one running session.
        return false;
    }

}
