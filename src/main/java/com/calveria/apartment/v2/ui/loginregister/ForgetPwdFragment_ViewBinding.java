/*
 * Connects ForgetPwdFragment to its inflated layout. The constructor looks up the five views by
 * id, fails if any is missing or of the wrong type, and sends clicks on both buttons to the
 * fragment's onClick through debouncing listeners. unbind() undoes this once by clearing the
 * fragment's fields and removing the listeners.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  /**
   * Kept so that unbind() can remove the click listener set on this view.
   */
  private View vertifycodeView;

  private View modifyPwdView;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_vertifycode, "field 'mBtnVertifycode' and method 'onClick'");
    target.mBtnVertifycode = Utils.castView(view, R.id.btn_vertifycode, "field 'mBtnVertifycode'", TimeView.class);
    vertifycodeView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtVertifycode = Utils.findRequiredViewAsType(source, R.id.et_vertifycode, "field 'mEtVertifycode'", EditTextWithDelete.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditTextWithDelete.class);
    view = Utils.findRequiredView(source, R.id.btn_modifypwd, "field 'mBtnModifyPwd' and method 'onClick'");
    target.mBtnModifyPwd = Utils.castView(view, R.id.btn_modifypwd, "field 'mBtnModifyPwd'", Button.class);
    modifyPwdView = view;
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
    ForgetPwdFragment target = this.target;
    // A second unbind() throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mBtnVertifycode = null;
    target.mEtVertifycode = null;
    target.mEtPassword = null;
    target.mBtnModifyPwd = null;

    // The listeners are removed so the views no longer call into the fragment.
    vertifycodeView.setOnClickListener(null);
    vertifycodeView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
  }
}
