// Stand-in for AMap 3D map SDK's Projection (com.amap.api.maps, not served by any registry): converts
// between map points and screen pixels for the camera of the moment (Web Mercator, 256 px tiles, the
// camera target at the centre of the map view).
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        double x = width / 2.0 + (worldX(latLng.longitude) - worldX(camera.target.longitude)) * size;
        double y = height / 2.0 + (worldY(latLng.latitude) - worldY(camera.target.latitude)) * size;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double x = worldX(camera.target.longitude) + (point.x - width / 2.0) / size;
        double y = worldY(camera.target.latitude) + (point.y - height / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    private double worldSize() {
        return 256 * Math.pow(2, camera.zoom);
    }

    // 0..1 across the world map
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
