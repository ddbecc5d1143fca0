/*
 * Binds the add-account fragment's radio group, name text, number field and submit button by id,
 * and routes submit-button clicks to the fragment's onClick through a DebouncingOnClickListener.
 * unbind clears every bound field and the click listener, and throws if it is called a second
 * time.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class PickupAddAccountFragment_ViewBinding implements Unbinder {
  private PickupAddAccountFragment target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View submitView;

  @UiThread
  public PickupAddAccountFragment_ViewBinding(final PickupAddAccountFragment target, View source) {
    this.target = target;

    View view;
    target.rgb = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rgb'", RadioGroup.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    // findRequiredView throws if the id is missing. The description string is used in that error
    // message.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnOK' and method 'onClick'");
    target.btnOK = Utils.castView(view, R.id.btn_submit, "field 'btnOK'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupAddAccountFragment target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgb = null;
    target.name = null;
    target.number = null;
    target.btnOK = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
