/*
 * Connects RepairFragment's view fields to views found by id in the given root. Clicks on the
 * clear, type, time and submit views go to target.onClick through DebouncingOnClickListener. The
 * constructor needs a layout that already has every one of these ids. unbind nulls the fields and
 * removes the four listeners, and may run only once per binding.
 */
package com.calveria.apartment.v2.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class RepairFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private RepairFragment target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View clearView;

  private View chooseTypeView;

  private View chooseTimeView;

  private View submitView;

  @UiThread
  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the given class. The
    // quoted text names the field in that error.
    target.rgb = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rgb'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtInfo'", EditText.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_Type, "field 'mTxtType'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    // tv_clear is both a field and a click target, so it is found once, cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    clearView = view;
    // The debouncing listener ignores a repeat click that arrives right after the first, so a
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    // choose_type, choose_time and btn_submit have no field. They only get a click listener.
    view = Utils.findRequiredView(source, R.id.choose_type, "method 'onClick'");
    chooseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time, "method 'onClick'");
    chooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled right after the check, so any later call finds null and throws.
    RepairFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgb = null;
    target.rbYes = null;
    target.rbNo = null;
    target.mEtInfo = null;
    target.mTxtType = null;
    target.mTxtTime = null;
    target.mTvClear = null;
    target.gridView = null;

    // Removing the listeners stops the views from keeping references to the fragment through the
    // anonymous classes.
    clearView.setOnClickListener(null);
    clearView = null;
    chooseTypeView.setOnClickListener(null);
    chooseTypeView = null;
    chooseTimeView.setOnClickListener(null);
    chooseTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
