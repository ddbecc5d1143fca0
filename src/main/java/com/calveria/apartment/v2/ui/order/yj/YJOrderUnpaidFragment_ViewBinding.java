/*
 * Binds the fragment's money text, pay button and top container, and routes pay button clicks to
 * the fragment's onClick; unbind clears the fields and detaches the click listener.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class YJOrderUnpaidFragment_ViewBinding implements Unbinder {
	private YJOrderUnpaidFragment fragment;

	private View payView;

	@UiThread
	public YJOrderUnpaidFragment_ViewBinding(final YJOrderUnpaidFragment target, View source) {
		fragment = target;

		target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
		// The button is looked up once for both the field and the click method and then cast to
		// Button; a missing id throws with a message naming both uses.
		View pay = Utils.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onClick'");
		target.mBtnPay = Utils.castView(pay, R.id.btn_pay, "field 'mBtnPay'", Button.class);
		// Kept so unbind can still remove the listener after the fragment's field is cleared.
		payView = pay;
		// DebouncingOnClickListener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap calls onClick once.
		pay.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.mTopContainer = Utils.findRequiredViewAsType(source, R.id.topContainer, "field 'mTopContainer'", LinearLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		YJOrderUnpaidFragment target = fragment;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the fragment reference first makes a second unbind throw.
		fragment = null;

		target.mTvMoney = null;
		target.mBtnPay = null;
		target.mTopContainer = null;

		payView.setOnClickListener(null);
		payView = null;
	}
}
