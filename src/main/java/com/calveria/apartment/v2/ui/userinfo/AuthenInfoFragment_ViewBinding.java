/*
 * Binds AuthenInfoFragment's name and cardNo text views from source by id, failing if a required
 * view is missing. unbind nulls both fields once and throws IllegalStateException when called
 * after the bindings were cleared.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class AuthenInfoFragment_ViewBinding implements Unbinder {
  private AuthenInfoFragment target;

  @UiThread
  public AuthenInfoFragment_ViewBinding(AuthenInfoFragment target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    target.mCardNo = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'mCardNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mCardNo = null;
  }
}
