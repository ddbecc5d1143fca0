/*
 * Binds the detail fragment's list view by id, and clears it on unbind, which throws if called
 * twice.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class PickupDetailFragment_ViewBinding implements Unbinder {
  private PickupDetailFragment target;

  @UiThread
  public PickupDetailFragment_ViewBinding(PickupDetailFragment target, View source) {
    this.target = target;

    // Throws if R.id.listview is missing from the layout or is not a ListView.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupDetailFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListview = null;
  }
}
