/*
 * Connects an AdviceFragment to its inflated layout. The constructor finds the comment field,
 * grid, radio group and three radio buttons and stores them in the fragment's fields. It also
 * hooks the submit and clear views to the fragment's single onClick handler. unbind reverses all
 * of this, and it may run only once after the constructor.
 */
package com.calveria.apartment.v2.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AdviceFragment_ViewBinding implements Unbinder {
  private AdviceFragment target;

  /**
   * Kept, like viewClear, only so unbind can remove the listener set on this view.
   */
  private View viewSubmit;

  private View viewClear;

  @UiThread
  public AdviceFragment_ViewBinding(final AdviceFragment target, View source) {
    this.target = target;

    View view;
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    // Looked up as a plain View because it is both a field and a click source; castView then
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // Both clickable views call the same target.onClick, which tells them apart by view id; the
    // debouncing wrapper collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'mTvClear' and method 'onClick'");
    target.mTvClear = Utils.castView(view, R.id.tv_clear, "field 'mTvClear'", TextView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.rgb = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rgb'", RadioGroup.class);
    target.rbSoft = Utils.findRequiredViewAsType(source, R.id.rb_soft, "field 'rbSoft'", RadioButton.class);
    target.rbStaff = Utils.findRequiredViewAsType(source, R.id.rb_staff, "field 'rbStaff'", RadioButton.class);
    target.rbService = Utils.findRequiredViewAsType(source, R.id.rb_service, "field 'rbService'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceFragment target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mBtnSubmit = null;
    target.mTvClear = null;
    target.gridView = null;
    target.rgb = null;
    target.rbSoft = null;
    target.rbStaff = null;
    target.rbService = null;

    // Dropping the listeners stops views that may outlive this binding from calling into the
    // fragment.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
