/*
 * Connects a CleanFragment to its inflated layout. The constructor fills the fragment's radio
 * group, radio buttons, note field, and type, time and counter text views. It also attaches
 * debouncing listeners to four clickable views, all of which forward to the fragment's onClick.
 * Each clickable view is kept in a field so unbind can detach its listener. unbind nulls the
 * fragment fields and drops the listeners, and it throws if it is called again.
 */
package com.calveria.apartment.v2.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class CleanFragment_ViewBinding implements Unbinder {
  private CleanFragment target;

  private View viewClear;

  private View viewChooseType;

  private View viewChooseTime;

  private View viewSubmit;

  @UiThread
  public CleanFragment_ViewBinding(final CleanFragment target, View source) {
    this.target = target;

    View view;
    target.rgb = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rgb'", RadioGroup.class);
    target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
    target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
    target.mEtInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'mEtInfo'", EditText.class);
    target.mTxtType = Utils.findRequiredViewAsType(source, R.id.txt_cleanType, "field 'mTxtType'", TextView.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
    // The counter view is both a field and a click target, so it is looked up once, cast for the
    // field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewClear = view;
    // Every listener here calls the same target.onClick, which switches on the view id; the
    // debouncing wrapper collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The choose_type, choose_time and submit views are click targets only; no fragment field
    // receives them, so this class is the only place that holds them.
    view = Utils.findRequiredView(source, R.id.choose_type, "method 'onClick'");
    viewChooseType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_time, "method 'onClick'");
    viewChooseTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewSubmit = view;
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
    CleanFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgb = null;
    target.rbYes = null;
    target.rbNo = null;
    target.mEtInfo = null;
    target.mTxtType = null;
    target.mTxtTime = null;
    target.mTvClear = null;

    // Removing the listeners keeps these views from calling into a fragment whose view fields are
    // now null.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewChooseType.setOnClickListener(null);
    viewChooseType = null;
    viewChooseTime.setOnClickListener(null);
    viewChooseTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
