// Stand-in for AMap 3D map SDK's UiSettings (com.amap.api.maps, not served by any registry): the map's
// controls. The my-location button is shown on the stand-in MapView; the other controls are not drawn.
package com.amap.api.maps;

public class UiSettings {
    private final MapView mapView;

    UiSettings(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mapView.showMyLocationButton(enabled);
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
