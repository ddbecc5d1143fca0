/*
 * Connects PayFragment's annotated fields and click handler to the views of a given root. The
 * constructor looks up five required views and assigns them to the target's fields. It also
 * attaches a debouncing click listener to four views, each forwarding to PayFragment.onClick.
 * unbind reverses this work: it clears the fields and listeners, and a second call throws.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class PayFragment_ViewBinding implements Unbinder {
    private PayFragment target;

    /**
     * References are kept only so that unbind can detach the listeners from these views.
     */
    private View viewBtnSubmit;
    private View viewRlAlipay;
    private View viewRlCharge;
    private View viewRlWxpay;

    @UiThread
    public PayFragment_ViewBinding(final PayFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // from the layout or has the wrong type.
        target.mIvMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'mIvMoney'", TextView.class);
        target.mRbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'mRbAlipay'", RadioButton.class);
        target.mRbWXpay = Utils.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'mRbWXpay'", RadioButton.class);
        target.mRbCharge = Utils.findRequiredViewAsType(source, R.id.rb_charge, "field 'mRbCharge'", RadioButton.class);
        target.mIvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mIvTotal'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_charge, "method 'onClick'");
        viewRlCharge = view;
        // DebouncingOnClickListener drops clicks that arrive too close together. This stops a
        // quick double tap from starting two payments.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alipay, "method 'onClick'");
        viewRlAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wxpay, "method 'onClick'");
        viewRlWxpay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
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
        PayFragment target = this.target;
        // A null target means unbind already ran, so a second call is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvMoney = null;
        target.mRbAlipay = null;
        target.mRbWXpay = null;
        target.mRbCharge = null;
        target.mIvTotal = null;

        // Removing the listeners drops the anonymous classes' references to the target, so the
        // views no longer keep the fragment reachable.
        viewRlCharge.setOnClickListener(null);
        viewRlCharge = null;
        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay = null;
        viewRlWxpay.setOnClickListener(null);
        viewRlWxpay = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
