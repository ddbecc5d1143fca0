/*
 * Binds the TextView with id text into the name field of a SelectCityAdapter.NormalViewHolder and
 * releases it. The lookup fails if the view is missing or is not a TextView. unbind() nulls the
 * field and throws if the bindings were already cleared.
 */
package com.calveria.apartment.v2.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class SelectCityAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private SelectCityAdapter.NormalViewHolder target;

  @UiThread
  public SelectCityAdapter$NormalViewHolder_ViewBinding(SelectCityAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.text, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
