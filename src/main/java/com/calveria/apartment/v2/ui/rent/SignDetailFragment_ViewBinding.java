/*
 * Butter Knife binding for SignDetailFragment. The constructor finds each bound TextView in the
 * inflated view, assigns it to the fragment field, and wires the submit view to the fragment's
 * onClick. unbind nulls those fields and removes the listener. Calling it a second time throws.
 */
package com.calveria.apartment.v2.ui.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class SignDetailFragment_ViewBinding implements Unbinder {
  private SignDetailFragment target;

  /**
   * Kept so that unbind can detach the click listener from the submit view.
   */
  private View viewSubmit;

  @UiThread
  public SignDetailFragment_ViewBinding(final SignDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // broken layout fails at bind time.
    target.mTvIndate = Utils.findRequiredViewAsType(source, R.id.tv_indate, "field 'mTvIndate'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvOutdate = Utils.findRequiredViewAsType(source, R.id.tv_outdate, "field 'mTvOutdate'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mRentMoney = Utils.findRequiredViewAsType(source, R.id.rentMoney, "field 'mRentMoney'", TextView.class);
    target.mWifiMoney = Utils.findRequiredViewAsType(source, R.id.wifiMoney, "field 'mWifiMoney'", TextView.class);
    target.mDepositeMoney = Utils.findRequiredViewAsType(source, R.id.depositeMoney, "field 'mDepositeMoney'", TextView.class);
    target.mServiceMoney = Utils.findRequiredViewAsType(source, R.id.serviceMoney, "field 'mServiceMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two signing
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignDetailFragment target = this.target;
    // A cleared target means unbind has already run, so a second call throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndate = null;
    target.mTvInfo = null;
    target.mTvOutdate = null;
    target.mText = null;
    target.mRentMoney = null;
    target.mWifiMoney = null;
    target.mDepositeMoney = null;
    target.mServiceMoney = null;

    // Removing the listener stops the view from keeping the fragment reachable after unbind.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
