/*
 * Wires a ModifyLoginPwdFragment to its inflated layout. The constructor finds the mobile text
 * view, the two input boxes and the two buttons inside the source view and stores them in the
 * fragment's fields. Clicks on both buttons go to the fragment's single onClick. unbind reverses
 * all of this and works once only, because it clears the target reference it checks first.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class ModifyLoginPwdFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ModifyLoginPwdFragment target;

  /**
   * Kept apart from the fragment's field so unbind can still reach this view to remove its
   * listener.
   */
  private View viewBtnGetcode;

  private View viewBtnSubmit;

  @UiThread
  public ModifyLoginPwdFragment_ViewBinding(final ModifyLoginPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertifycode, "field 'mEtVertifyCode'", EditTextWithDelete.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_newpwd, "field 'mEtNewPwd'", EditTextWithDelete.class);
    // The view is fetched as a plain View first because it serves as both the TimeView field and a
    // click source. If the id is absent, findRequiredView throws, and the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnVertifycode' and method 'onClick'");
    target.mBtnVertifycode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnVertifycode'", TimeView.class);
    viewBtnGetcode = view;
    // Both buttons call the same onClick, so the fragment has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoginPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mEtVertifyCode = null;
    target.mEtNewPwd = null;
    target.mBtnVertifycode = null;
    target.mBtnSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener objects.
    viewBtnGetcode.setOnClickListener(null);
    viewBtnGetcode = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
