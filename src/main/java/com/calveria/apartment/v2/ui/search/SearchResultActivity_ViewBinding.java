/*
 * Binds view fields of SearchResultActivity. The constructor looks up four required views in
 * source by id and assigns them to the activity's fields. Butter Knife's Utils fails with the
 * given field description when a view is missing or has the wrong type. unbind nulls those fields
 * again.
 */
package com.calveria.apartment.v2.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.search.region.BottomRegionView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'bottomContainer'", LinearLayout.class);
    target.popupMenuViews = Utils.findRequiredViewAsType(source, R.id.popupMenuViews, "field 'popupMenuViews'", FrameLayout.class);
    target.maskView = Utils.findRequiredView(source, R.id.maskView, "field 'maskView'");
    target.bottomRegionView = Utils.findRequiredViewAsType(source, R.id.content_postion, "field 'bottomRegionView'", BottomRegionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContainer = null;
    target.popupMenuViews = null;
    target.maskView = null;
    target.bottomRegionView = null;
  }
}
