/*
 * Binds PrepayChargeFragment's annotated fields to views in the given root and routes clicks on
 * the three payment rows and the submit button to target.onClick. The constructor looks up each id
 * as a required view and casts it to the field's type, so a missing view or a wrong type fails at
 * bind time. The four clickable views are also kept here, so that unbind can detach their
 * listeners after it nulls the target's fields.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class PrepayChargeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call finds it null and throws.
     */
    private PrepayChargeFragment target;
    /**
     * These references exist only so unbind can remove the click listeners it set.
     */
    private View rlAlipayView;
    private View rlWxpayView;
    private View rlChargeView;
    private View btnSubmitView;

    @UiThread
    public PrepayChargeFragment_ViewBinding(final PrepayChargeFragment target, View source) {
        this.target = target;

        View view;
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'mRlAlipay' and method 'onClick'");
        target.mRlAlipay = Utils.castView(view, R.id.rl_alipay, "field 'mRlAlipay'", RelativeLayout.class);
        rlAlipayView = view;
        // ButterKnife's debouncing listener ignores further clicks until it is re-enabled on the
        // main thread, so a fast double tap on submit triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRbWXpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWXpay'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_wxpay, "field 'mRlWxpay' and method 'onClick'");
        target.mRlWxpay = Utils.castView(view, R.id.rl_wxpay, "field 'mRlWxpay'", RelativeLayout.class);
        rlWxpayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRbCharge = Utils.findRequiredViewAsType(source, R.id.rb_charge, "field 'mRbCharge'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.rl_charge, "field 'mRlCharge' and method 'onClick'");
        target.mRlCharge = Utils.castView(view, R.id.rl_charge, "field 'mRlCharge'", RelativeLayout.class);
        rlChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The price chooser and the total text are bound without click handling; their behaviour
        // is wired in initViews.
        target.mPriceChooser = Utils.findRequiredViewAsType(source, R.id.priceChooser, "field 'mPriceChooser'", PrepayPriceChooser.class);
        target.mIvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mIvTotal'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepayChargeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbAlipay = null;
        target.mRlAlipay = null;
        target.mRbWXpay = null;
        target.mRlWxpay = null;
        target.mRbCharge = null;
        target.mRlCharge = null;
        target.mBtnSubmit = null;
        target.mPriceChooser = null;
        target.mIvTotal = null;

        // Listeners are removed before the references are dropped, so a later click can't reach a
        // fragment whose fields are null.
        rlAlipayView.setOnClickListener(null);
        rlAlipayView = null;
        rlWxpayView.setOnClickListener(null);
        rlWxpayView = null;
        rlChargeView.setOnClickListener(null);
        rlChargeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
