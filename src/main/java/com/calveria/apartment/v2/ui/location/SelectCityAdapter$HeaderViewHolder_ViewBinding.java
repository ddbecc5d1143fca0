/*
 * Binds the TextView with id text into a SelectCityAdapter.HeaderViewHolder and releases it again.
 * The constructor looks the view up in source and fails if it is missing or not a TextView.
 * unbind() clears the field exactly once, and a second call throws.
 */
package com.calveria.apartment.v2.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class SelectCityAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.HeaderViewHolder target;

  @UiThread
  public SelectCityAdapter$HeaderViewHolder_ViewBinding(SelectCityAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
