/*
 * Binds ModifyPayPwdByOldPwdFragment to its layout. The constructor resolves the four input and
 * label views plus btn_getcode into the fragment's fields and routes clicks on btn_getcode and
 * btn_submit to onClick. unbind clears those fields and listeners. The two click sources are held
 * in fields so their listeners can be removed later.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class ModifyPayPwdByOldPwdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ModifyPayPwdByOldPwdFragment target;

  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public ModifyPayPwdByOldPwdFragment_ViewBinding(final ModifyPayPwdByOldPwdFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the id is missing or the view is not a TextView, so a broken
    // layout fails at bind time rather than on first use.
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertifycode, "field 'mEtVertifyCode'", EditTextWithDelete.class);
    target.mEtPwn = Utils.findRequiredViewAsType(source, R.id.et_pwn, "field 'mEtPwn'", EditTextWithDelete.class);
    target.mEtAgainpwd = Utils.findRequiredViewAsType(source, R.id.et_againpwd, "field 'mEtAgainpwd'", EditTextWithDelete.class);
    // The same view feeds both mBtnVertifycode and the click binding, so it is looked up once and
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnVertifycode' and method 'onClick'");
    target.mBtnVertifycode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnVertifycode'", TimeView.class);
    viewGetCode = view;
    // Debouncing keeps a quick double tap from triggering onClick twice.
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
    // Kept in a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    ModifyPayPwdByOldPwdFragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMobile = null;
    target.mEtVertifyCode = null;
    target.mEtPwn = null;
    target.mEtAgainpwd = null;
    target.mBtnVertifycode = null;

    // Detaching the listeners stops the views from keeping the fragment reachable.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
