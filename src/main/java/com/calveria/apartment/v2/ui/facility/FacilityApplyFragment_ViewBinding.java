/*
 * Finds the submit button in the inflated view and assigns it to mBtnOK. It forwards clicks on
 * that button, debounced, to the fragment's onClick. unbind clears the field and the listener, and
 * it throws if it is called a second time.
 */
package com.calveria.apartment.v2.ui.facility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class FacilityApplyFragment_ViewBinding implements Unbinder {
  private FacilityApplyFragment target;

  private View submitView;

  @UiThread
  public FacilityApplyFragment_ViewBinding(final FacilityApplyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnOK' and method 'onClick'");
    target.mBtnOK = Utils.castView(view, R.id.btn_submit, "field 'mBtnOK'", Button.class);
    submitView = view;
    // The debouncing listener ignores clicks that arrive right after a previous one, which stops a
    // double tap from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FacilityApplyFragment target = this.target;
    // target is set to null below, so a second unbind reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOK = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
