/*
 * Binds ChargeFragment's six view fields to an inflated layout and wires the two payment rows and
 * the submit button to its onClick. Each click listener is a debouncing one. The three clickable
 * views are kept so that unbind can detach their listeners after nulling the fragment's fields.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;
import com.calveria.common.widget.EditTextWithDelete;

public class ChargeFragment_ViewBinding implements Unbinder {
  private ChargeFragment target;

  /**
   * Held only so unbind can remove its click listener; the same goes for the two views below.
   */
  private View viewRlAlipay;

  private View viewRlWxpay;

  private View viewBtnSubmit;

  @UiThread
  public ChargeFragment_ViewBinding(final ChargeFragment target, View source) {
    this.target = target;

    View view;
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditTextWithDelete.class);
    target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
    // Looked up once as a plain view, so the same reference can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
    target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
    viewRlAlipay = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has just handled,
    // so a double tap on a row or on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRbWXpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWXpay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'mRlWxpay' and method 'onClick'");
    target.mRlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'mRlWxpay'", RelativeLayout.class);
    viewRlWxpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewBtnSubmit = view;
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
    ChargeFragment target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMoney = null;
    target.mRbAlipay = null;
    target.mRlAlipay = null;
    target.mRbWXpay = null;
    target.mRlWxpay = null;
    target.mBtnSubmit = null;

    // Removing the listeners means the views no longer reference the fragment through these
    // anonymous listeners.
    viewRlAlipay.setOnClickListener(null);
    viewRlAlipay = null;
    viewRlWxpay.setOnClickListener(null);
    viewRlWxpay = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
