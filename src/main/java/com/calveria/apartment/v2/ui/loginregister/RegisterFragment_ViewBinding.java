/*
 * Binds RegisterFragment's registration views (mobile, verification code, password, agreement
 * checkbox and info text) into its fields and routes clicks on the code and register buttons to
 * the fragment's onClick. The constructor does all lookups up front, and each required view must
 * be present in the source layout. unbind reverses this: it clears the fragment's fields and
 * detaches both click listeners. It may be called only once per binding.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept only so unbind can remove the click listener from the verification-code button.
   */
  private View vertifycodeView;

  private View registerView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_vertifycode, "field 'mBtnVertifycode' and method 'onClick'");
    target.mBtnVertifycode = Utils.castView(view, R.id.btn_vertifycode, "field 'mBtnVertifycode'", TimeView.class);
    vertifycodeView = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtVertifycode = Utils.findRequiredViewAsType(source, R.id.et_vertifycode, "field 'mEtVertifycode'", EditTextWithDelete.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", Button.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'mCb'", CheckBox.class);
    target.mReadInfo = Utils.findRequiredViewAsType(source, R.id.readInfo, "field 'mReadInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mBtnVertifycode = null;
    target.mEtVertifycode = null;
    target.mEtPassword = null;
    target.mBtnRegister = null;
    target.mCb = null;
    target.mReadInfo = null;

    // Clearing the listeners releases the anonymous listeners, which hold the fragment through the
    // captured target.
    vertifycodeView.setOnClickListener(null);
    vertifycodeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
