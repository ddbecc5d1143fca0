/*
 * Looks up AccountSafeFragment's three text views by id and wires the mobile and email rows to its
 * onClick through debouncing listeners. unbind nulls the fields, removes both listeners, and may
 * run only once.
 */
package com.calveria.apartment.v2.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AccountSafeFragment_ViewBinding implements Unbinder {
  private AccountSafeFragment target;

  private View mobileContentView;

  private View emailContentView;

  @UiThread
  public AccountSafeFragment_ViewBinding(final AccountSafeFragment target, View source) {
    this.target = target;

    View view;
    target.mAccount = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccount'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobile'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmail'", TextView.class);
    // Both rows call the same onClick with the tapped view, which switches on its id.
    view = Utils.findRequiredView(source, R.id.my_mobile_content, "method 'onClick'");
    mobileContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_email_content, "method 'onClick'");
    emailContentView = view;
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
    AccountSafeFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccount = null;
    target.mMobile = null;
    target.mEmail = null;

    // Each row's listener is removed before the stored reference is dropped.
    mobileContentView.setOnClickListener(null);
    mobileContentView = null;
    emailContentView.setOnClickListener(null);
    emailContentView = null;
  }
}
