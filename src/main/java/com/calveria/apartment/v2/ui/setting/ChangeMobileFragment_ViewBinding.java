/*
 * Wires the views of the change-mobile screen into ChangeMobileFragment's fields and sends clicks
 * on the get-code and submit buttons to the fragment's onClick(View). The constructor looks up
 * each id under the given root view, casts it and stores it on the target. The two clickable views
 * are also kept in this class so that unbind can detach their listeners. unbind must run only
 * once; after it, the fragment's view fields are null.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class ChangeMobileFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private ChangeMobileFragment target;

  private View viewGetCode;

  private View viewSubmit;

  @UiThread
  public ChangeMobileFragment_ViewBinding(final ChangeMobileFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMobileNum = Utils.findRequiredViewAsType(source, R.id.et_mobileNum, "field 'mEtMobileNum'", EditTextWithDelete.class);
    target.mEtVertifyCode = Utils.findRequiredViewAsType(source, R.id.et_vertifycode, "field 'mEtVertifyCode'", EditTextWithDelete.class);
    target.mEtIDNum = Utils.findRequiredViewAsType(source, R.id.et_IDNum, "field 'mEtIDNum'", EditTextWithDelete.class);
    // One lookup feeds both the mBtnVertifycode field and the click listener; the view is then
    // cast to TimeView.
    view = Utils.findRequiredView(source, R.id.btn_getcode, "field 'mBtnVertifycode' and method 'onClick'");
    target.mBtnVertifycode = Utils.castView(view, R.id.btn_getcode, "field 'mBtnVertifycode'", TimeView.class);
    viewGetCode = view;
    // The listener is debounced: repeat taps that arrive before the previous click has been
    // handled are dropped. Both buttons share the fragment's onClick, which tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIdLayout = Utils.findRequiredViewAsType(source, R.id.idLayout, "field 'mIdLayout'", LinearLayout.class);
    target.mOldNum = Utils.findRequiredViewAsType(source, R.id.tv_oldNum, "field 'mOldNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeMobileFragment target = this.target;
    // A missing target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobileNum = null;
    target.mEtVertifyCode = null;
    target.mEtIDNum = null;
    target.mBtnVertifycode = null;
    target.mBtnSubmit = null;
    target.mIdLayout = null;
    target.mOldNum = null;

    // Listeners are detached through the views kept here, because the fragment fields were nulled
    // just above.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
