// Stand-in for AMap 3D map SDK's UiSettings (com.amap.api.maps, not served by any registry): the map's
// controls. The my-location button is shown on the stand-in MapView; the other controls are only kept.
package com.amap.api.maps;

public class UiSettings {
    private final MapView mapView;
    private boolean scaleControlsEnabled;
    private boolean compassEnabled;
    private boolean zoomControlsEnabled = true;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mapView.showMyLocationButton(enabled);
    }

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
