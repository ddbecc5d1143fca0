/*
 * Fingerprint handler built on the com.fingerprints.service FingerprintManager. The constructor
 * opens the service only to probe hardware and enrolled ids, then releases it. startListening
 * opens a fresh instance for each attempt, and stopListening releases it.
 */
package com.calveria.fingerprint.handler;

import android.app.Activity;

import com.fingerprints.service.FingerprintManager;

public class LegacyFingerprintHandler extends FingerprintHandler {

    private FingerprintManager manager;

    public LegacyFingerprintHandler(Activity activity, ErrorListener listener) {
        super(activity, listener);
        // Hardware counts as present when open returns a manager; enrolled means at least one
        // stored id.
        try {
            //get an instance of fingerprint manager
            manager = FingerprintManager.open();
            if(manager != null) {
                setHardwareAvailable(true);
                int[] ids = manager.getIds();
                boolean enable = ids != null && ids.length > 0;
                setEnrolled(enable);
            }
        } catch (Throwable error){
            reportError(error);
        }
        // Runs even after a failed probe, so no manager stays open between construction and
        // startIdentify.
        release();
    }

    @Override
    protected void startListening() {
        try {
            // Releases any session from the previous attempt first, since notifyFailure calls this
            // method again after each miss.
            release();
            manager = FingerprintManager.open();
            manager.startIdentify(new FingerprintManager.IdentifyCallback() {
                @Override
                public void onIdentified(int i, boolean b) {
                    notifySuccess();
                }

                @Override
                public void onNoMatch() {
                    notifyFailure();
                }
            }, manager.getIds());
        } catch (Throwable e){
            reportError(e);
            notifyFinalFailure();
        }
    }

    @Override
    protected void stopListening() {
        release();
    }

    private void release() {
        try {
            if (manager != null) {
                manager.release();
                manager = null;
            }
        } catch (Throwable error) {
            reportError(error);
        }
    }

}
