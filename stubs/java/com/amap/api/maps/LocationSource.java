// Stand-in for AMap 3D map SDK's LocationSource (com.amap.api.maps, not served by any registry): what the
// map asks for the user's location when its my-location layer is turned on.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
