/*
 * Binds NickNameFragment's content field, submit button and input indicator from source by id. A
 * debouncing listener sends submit taps to the fragment's parameterless onClick. unbind clears the
 * three fields and the button's listener once, throwing IllegalStateException on a repeat call.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class NickNameFragment_ViewBinding implements Unbinder {
  private NickNameFragment target;

  /**
   * Kept so unbind can remove the submit listener after the fragment's button field has been
   * nulled.
   */
  private View viewSubmit;

  @UiThread
  public NickNameFragment_ViewBinding(final NickNameFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The submit button is looked up once and serves as both the field and the click target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mInputIndicator = Utils.findRequiredViewAsType(source, R.id.inputIndicator, "field 'mInputIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mInputIndicator = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
