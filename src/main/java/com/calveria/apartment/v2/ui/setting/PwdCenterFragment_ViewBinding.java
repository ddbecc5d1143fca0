/*
 * Wires a PwdCenterFragment to its layout and sends taps on the payment, login and door-lock
 * password entries to the fragment's onClick. unbind clears the view fields and listeners, and
 * throws if the bindings were already cleared.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class PwdCenterFragment_ViewBinding implements Unbinder {
  private PwdCenterFragment target;

  private View viewModifyPayPwd;

  private View viewModifyLoginPwd;

  private View viewModifyDoorlockPwd;

  @UiThread
  public PwdCenterFragment_ViewBinding(final PwdCenterFragment target, View source) {
    this.target = target;

    View view;
    target.mPayPwd = Utils.findRequiredViewAsType(source, R.id.txt_pay_pwd, "field 'mPayPwd'", TextView.class);
    target.mDoorLock = Utils.findRequiredViewAsType(source, R.id.info_doorlock_pwd, "field 'mDoorLock'", TextView.class);
    // The payment entry is both a field (mPayPwdContent, a LinearLayout) and a click source, so
    // one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.modify_pay_pwd, "field 'mPayPwdContent' and method 'onClick'");
    target.mPayPwdContent = Utils.castView(view, R.id.modify_pay_pwd, "field 'mPayPwdContent'", LinearLayout.class);
    viewModifyPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login and door-lock entries are bound for clicks only. They are kept only in this
    // object's fields so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.modify_login_pwd, "method 'onClick'");
    viewModifyLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_doorlock_pwd, "method 'onClick'");
    viewModifyDoorlockPwd = view;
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
    PwdCenterFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPayPwd = null;
    target.mDoorLock = null;
    target.mPayPwdContent = null;

    // Each of the three views loses its listener, so none keeps a path back to the fragment.
    viewModifyPayPwd.setOnClickListener(null);
    viewModifyPayPwd = null;
    viewModifyLoginPwd.setOnClickListener(null);
    viewModifyLoginPwd = null;
    viewModifyDoorlockPwd.setOnClickListener(null);
    viewModifyDoorlockPwd = null;
  }
}
