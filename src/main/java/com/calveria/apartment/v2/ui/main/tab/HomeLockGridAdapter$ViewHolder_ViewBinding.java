/*
 * Binds a HomeLockGridAdapter.ViewHolder's txt and rootView to an item's R.id.txt and R.id.root
 * views, and unbind sets both back to null.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class HomeLockGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLockGridAdapter.ViewHolder holder;

  @UiThread
  public HomeLockGridAdapter$ViewHolder_ViewBinding(HomeLockGridAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    holder.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLockGridAdapter.ViewHolder holder = this.holder;
    // A second unbind throws because the first one already cleared holder.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.txt = null;
    holder.rootView = null;
  }
}
