// Stand-in for the vendor fingerprint service (com.fingerprints.service.FingerprintManager, a system API on
// some phones, not served by any registry). It is a device: by default the phone has no such service, so
// open() answers null, as on phones without it. setEnrolledIds (stand-in only) gives the phone the service
// with those fingers enrolled; touchSensor (stand-in only) puts a finger on the sensor, which answers the
// identification in progress.
package com.fingerprints.service;

public class FingerprintManager {
    private static int[] enrolledIds;
    private static FingerprintManager identifying;

    private IdentifyCallback callback;
    private int[] candidateIds;

    private FingerprintManager() {
    }

    /**
     * @return the service, or null when the phone has none
     */
    public static synchronized FingerprintManager open() {
        return enrolledIds == null ? null : new FingerprintManager();
    }

    public int[] getIds() {
        synchronized (FingerprintManager.class) {
            return enrolledIds == null ? new int[0] : enrolledIds.clone();
        }
    }

    public void startIdentify(IdentifyCallback callback, int[] ids) {
        synchronized (FingerprintManager.class) {
            this.callback = callback;
            this.candidateIds = ids == null ? new int[0] : ids.clone();
            identifying = this;
        }
    }

    public void release() {
        synchronized (FingerprintManager.class) {
            callback = null;
            if (identifying == this) {
                identifying = null;
            }
        }
    }

    /**
     * Stand-in only: the phone has the service with these fingers enrolled; null removes the service.
     */
    public static synchronized void setEnrolledIds(int[] ids) {
        enrolledIds = ids == null ? null : ids.clone();
    }

    /**
     * Stand-in only: a finger touches the sensor. An identification in progress ends with a match when
     * the finger is one of its ids, otherwise with no match.
     */
    public static void touchSensor(int fingerId) {
        FingerprintManager session;
        IdentifyCallback callback;
        boolean match = false;
        synchronized (FingerprintManager.class) {
            session = identifying;
            if (session == null || session.callback == null) {
                return;
            }
            callback = session.callback;
            for (int id : session.candidateIds) {
                match |= id == fingerId;
            }
            session.callback = null;
            identifying = null;
        }
        if (match) {
            callback.onIdentified(fingerId, false);
        } else {
            callback.onNoMatch();
        }
    }

    public interface IdentifyCallback {
        void onIdentified(int fingerId, boolean updated);

        void onNoMatch();
    }
}
