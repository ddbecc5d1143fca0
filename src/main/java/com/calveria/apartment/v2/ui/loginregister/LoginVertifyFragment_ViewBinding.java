/*
 * Connects LoginVertifyFragment's password field and its two buttons to the inflated layout, and
 * sends clicks through debouncing listeners to target.onClick. Both button views are kept so
 * unbind can detach their listeners. unbind clears everything and throws if run a second time.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class LoginVertifyFragment_ViewBinding implements Unbinder {
  private LoginVertifyFragment target;

  private View cancelButtonView;

  private View nextButtonView;

  @UiThread
  public LoginVertifyFragment_ViewBinding(final LoginVertifyFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the quoted field in the message.
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginVertifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPwd = null;

    // Listeners are removed before the references are nulled, so the buttons stop referencing the
    // fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
