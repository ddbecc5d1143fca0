/*
 * Looks up the fragment's list view by id when bound, and drops the reference on unbind.
 */
package com.calveria.apartment.v2.ui.order.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class CouponListFragment_ViewBinding implements Unbinder {
	private CouponListFragment target;

	@UiThread
	public CouponListFragment_ViewBinding(CouponListFragment target, View source) {
		this.target = target;

		// Throws if the layout has no list_view or if that view is not a ListView.
		target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		CouponListFragment target = this.target;
		// Clearing the target first makes a repeated unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.listView = null;
	}
}
