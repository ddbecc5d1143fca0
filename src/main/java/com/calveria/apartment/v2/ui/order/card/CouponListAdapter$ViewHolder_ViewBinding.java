/*
 * Wires the two text views of a coupon row holder to views found under the row's root, and clears
 * them again in unbind.
 */
package com.calveria.apartment.v2.ui.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private CouponListAdapter.ViewHolder target;

	@UiThread
	public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the id is absent or the view is not a TextView, so a layout change
		// fails at bind time rather than in getView.
		target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
		target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CouponListAdapter.ViewHolder target = this.target;
		// The target reference is cleared first, so a second unbind call throws instead of
		// silently repeating.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.name = null;
		target.date = null;
	}
}
