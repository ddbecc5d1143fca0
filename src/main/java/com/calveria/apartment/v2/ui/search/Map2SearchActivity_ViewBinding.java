/*
 * Fills seven view fields of Map2SearchActivity from its layout and clears them again on unbind;
 * unlike the detail screen's binding, it sets no listeners. Several fields are looked up by ids
 * that differ from their names: bottomContainer comes from tabView, bottomRegionView from
 * content_postion and mMapView from iv_map. Layout edits must keep those ids.
 */
package com.calveria.apartment.v2.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.search.region.BottomRegionView;

public class Map2SearchActivity_ViewBinding implements Unbinder {
    private Map2SearchActivity target;

    @UiThread
    public Map2SearchActivity_ViewBinding(Map2SearchActivity target, View source) {
        this.target = target;

        target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'bottomContainer'", LinearLayout.class);
        target.popupMenuViews = Utils.findRequiredViewAsType(source, R.id.popupMenuViews, "field 'popupMenuViews'", FrameLayout.class);
        // maskView is bound as a plain View, so it gets no type check; the other six are cast to
        // the named classes and fail at bind time if the type does not match.
        target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
        target.bottomRegionView = Utils.findRequiredViewAsType(source, R.id.content_postion, "field 'bottomRegionView'", BottomRegionView.class);
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mMapView'", MapView.class);
        target.detailMask = Utils.findRequiredViewAsType(source, R.id.detailMask, "field 'detailMask'", RelativeLayout.class);
        target.detaiContent = Utils.findRequiredViewAsType(source, R.id.detaiContent, "field 'detaiContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Map2SearchActivity target = this.target;
        // target is set to null on the first unbind, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the field references are cleared; the views themselves, the map view included, are
        // left as they are.
        target.bottomContainer = null;
        target.popupMenuViews = null;
        target.maskView = null;
        target.bottomRegionView = null;
        target.mMapView = null;
        target.detailMask = null;
        target.detaiContent = null;
    }
}
