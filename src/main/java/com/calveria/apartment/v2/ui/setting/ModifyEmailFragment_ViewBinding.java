/*
 * Binds ModifyEmailFragment's email box and submit button, and sends debounced submit clicks to
 * the fragment's no-argument onClick. unbind nulls both fields and removes the listener from the
 * submit view kept here; a second call throws IllegalStateException.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.AutoEmailCompleteTextView;

public class ModifyEmailFragment_ViewBinding implements Unbinder {
  private ModifyEmailFragment target;

  /**
   * Kept here because the fragment's mBtnSubmit is nulled before the listener is removed.
   */
  private View viewSubmit;

  @UiThread
  public ModifyEmailFragment_ViewBinding(final ModifyEmailFragment target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", AutoEmailCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no arguments because the submit button is the only clickable view bound
        // here.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mBtnSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
