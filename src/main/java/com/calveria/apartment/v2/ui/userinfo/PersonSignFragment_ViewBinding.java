/*
 * Binds a PersonSignFragment to its inflated layout: the constructor looks up the content
 * EditText, submit Button and indicator TextView by id and routes debounced submit clicks to
 * target.onClick(). unbind() reverses this by nulling the fragment fields and removing the click
 * listener.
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

public class PersonSignFragment_ViewBinding implements Unbinder {
  private PersonSignFragment target;

  private View btnSubmitView;

  @UiThread
  public PersonSignFragment_ViewBinding(final PersonSignFragment target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The submit view is kept in btnSubmitView so unbind() can detach the listener after the
    // target is gone.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mInputIndicator = Utils.findRequiredViewAsType(source, R.id.inputIndicator, "field 'mInputIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonSignFragment target = this.target;
    // target is nulled first, so a second unbind() throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mBtnSubmit = null;
    target.mInputIndicator = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
