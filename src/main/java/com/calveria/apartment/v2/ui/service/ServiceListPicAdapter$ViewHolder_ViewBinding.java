/*
 * ButterKnife binding for ServiceListPicAdapter.ViewHolder. The constructor finds R.id.simple_view
 * in the row view and stores it as the holder's image field, and unbind clears that field again.
 */
package com.calveria.apartment.v2.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class ServiceListPicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceListPicAdapter.ViewHolder holder;

  @UiThread
  public ServiceListPicAdapter$ViewHolder_ViewBinding(ServiceListPicAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // ButterKnife throws if the row layout lacks this id or the view is not an ImageView.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.simple_view, "field 'simpleDraweeView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListPicAdapter.ViewHolder target = holder;
    // A second unbind throws, because the first one has already nulled holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.simpleDraweeView = null;
  }
}
