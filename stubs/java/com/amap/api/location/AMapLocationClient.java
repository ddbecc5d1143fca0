// Stand-in for AMap location SDK's AMapLocationClient (com.amap.api.location, not served by any registry; the
// pre-5.6 API whose constructor throws nothing). No positioning runs here: the device's position is what
// setLastKnownLocation was given (by a test or the launcher). startLocation reports it to the listener on
// the main thread, or an AMap error when no position was given; a continuous (not once) client that is
// started also reports each new position given later.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static AMapLocation lastKnownLocation;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean destroyed;

    public AMapLocationClient(Context context) {
    }

    /**
     * Sets the device's position, as a positioning fix would; null means none is known.
     */
    public static void setLastKnownLocation(AMapLocation location) {
        List<AMapLocationClient> continuous = new ArrayList<>();
        synchronized (started) {
            lastKnownLocation = location;
            for (AMapLocationClient client : started) {
                if (!client.option.isOnceLocation()) {
                    continuous.add(client);
                }
            }
        }
        for (AMapLocationClient client : continuous) {
            client.report();
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (destroyed) {
            return;
        }
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
        }
        report();
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
        }
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
    }

    private void report() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location;
                synchronized (started) {
                    if (!started.contains(AMapLocationClient.this)) {
                        return;
                    }
                    if (option.isOnceLocation()) {
                        started.remove(AMapLocationClient.this);
                    }
                    location = lastKnownLocation;
                }
                if (location == null) {
                    location = new AMapLocation("lbs");
                    location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
                    location.setErrorInfo("定位失败，没有可用的定位信息");
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
