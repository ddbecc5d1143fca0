package com.calveria.apartment.v2.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

/**
 * Wires OrderUnpaidFragment's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on target. btn_pay
 * and check_container both route clicks to target.onClick through a DebouncingOnClickListener.
 * Those two views are kept in fields so unbind can detach their listeners.
 */
public class OrderUnpaidFragment_ViewBinding implements Unbinder {
  private OrderUnpaidFragment target;

  private View view2131558824;

  private View view2131558827;

  @UiThread
  public OrderUnpaidFragment_ViewBinding(final OrderUnpaidFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    // The lookup message names both the field and the click method, so a missing btn_pay view is
    // reported for both.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
    target.mBtnPay = Utils.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    view2131558824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'mTopContainer'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.check_container, "field 'mCheckBoxLL' and method 'onClick'");
    target.mCheckBoxLL = Utils.castView(view, R.id.check_container, "field 'mCheckBoxLL'", LinearLayout.class);
    view2131558827 = view;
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
    OrderUnpaidFragment target = this.target;
    // unbind may run only once, because a second call finds target null and throws. It then nulls
    // every bound field and removes both click listeners so the views stop pointing at the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMoney = null;
    target.mBtnPay = null;
    target.mTopContainer = null;
    target.mCheckBox = null;
    target.mCheckBoxLL = null;

    view2131558824.setOnClickListener(null);
    view2131558824 = null;
    view2131558827.setOnClickListener(null);
    view2131558827 = null;
  }
}
