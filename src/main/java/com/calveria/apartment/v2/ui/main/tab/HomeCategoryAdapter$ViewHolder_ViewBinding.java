/*
 * Binds a HomeCategoryAdapter row holder to its views: the room text and its container layout are
 * found by id and type-checked, failing if either is absent or of another type, and unbind clears
 * both fields.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class HomeCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCategoryAdapter.ViewHolder target;

  @UiThread
  public HomeCategoryAdapter$ViewHolder_ViewBinding(HomeCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.categoryBctv = Utils.findRequiredViewAsType(source, R.id.ctv_item_home_category, "field 'categoryBctv'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCategoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryBctv = null;
    target.container = null;
  }
}
