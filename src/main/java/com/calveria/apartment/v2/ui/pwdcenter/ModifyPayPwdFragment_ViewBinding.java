/*
 * Attaches click listeners to the by_old_pwd and by_id views of ModifyPayPwdFragment and forwards
 * both to its onClick. No fields of the fragment are bound. unbind removes the listeners and
 * releases the views, so the fragment is no longer referenced after unbind.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class ModifyPayPwdFragment_ViewBinding implements Unbinder {
  private ModifyPayPwdFragment target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View viewByOldPwd;

  private View viewById;

  @UiThread
  public ModifyPayPwdFragment_ViewBinding(final ModifyPayPwdFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no by_old_pwd view, so a missing option fails at bind time.
    view = Utils.findRequiredView(source, R.id.by_old_pwd, "method 'onClick'");
    viewByOldPwd = view;
    // The debouncing listener suppresses rapid repeat taps, so one tap does not open a flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.by_id, "method 'onClick'");
    viewById = view;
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
    // This binding assigns no fragment fields, so target is checked and cleared directly, without
    // a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the link from the view back to the fragment.
    viewByOldPwd.setOnClickListener(null);
    viewByOldPwd = null;
    viewById.setOnClickListener(null);
    viewById = null;
  }
}
