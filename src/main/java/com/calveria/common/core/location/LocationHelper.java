/*
 * Wraps an AMapLocationClient and registers this object as its listener. Each result becomes a
 * LocationInfo that carries the city only when the error code is success; otherwise it keeps the
 * default empty city. startLocation and stopLocation control the client, and onDestroy releases
 * it.
 */
package com.calveria.common.core.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 定位帮助类：基于高德定位，startLocation 后持续定位，直到 stopLocation。
 * 结果在主线程回调；定位失败时回调的城市为空。
 */
public class LocationHelper implements AMapLocationListener {

    private final AMapLocationClient locationClient;
    private OnLocationGetListener listener;

    public LocationHelper(Context context) {
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationListener(this);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void onDestroy() {
        locationClient.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Results that arrive while no listener is set are dropped.
        if (listener == null) {
            return;
        }
        LocationInfo info = new LocationInfo();
        if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            info.setCity(location.getCity());
        }
        listener.onLocationGet(info);
    }

    public interface OnLocationGetListener {
        void onLocationGet(LocationInfo info);
    }
}
