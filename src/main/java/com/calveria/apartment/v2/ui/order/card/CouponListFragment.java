/*
 * Shows the coupon list passed in the host activity's page arguments. When a coupon is tapped, it
 * posts that coupon on the default EventBus and closes the activity, so the screen that opened it
 * receives the choice by event.
 */
package com.calveria.apartment.v2.ui.order.card;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.LandlordUserCouponVo;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CouponListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	@BindView(R.id.list_view)
	ListView listView;

	private ArrayList<LandlordUserCouponVo> coupons;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_listview_divider;
	}

	@Override
	protected void loadData() {
		// The host must be a SimpleBackActivity whose page arguments hold a parcelable list under
		// "coupon_list"; a missing key yields null, which the adapter shows as an empty list.
		coupons = ((SimpleBackActivity) activity).getPageArgs().getParcelableArrayList("coupon_list");
		listView.setAdapter(new CouponListAdapter(activity, coupons));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LandlordUserCouponVo coupon = (LandlordUserCouponVo) parent.getAdapter().getItem(position);
		// finish closes the picker without a result intent, so this event is the only channel that
		// carries the chosen coupon back.
		EventBus.getDefault().post(new Event.SelcteCouponEvent(coupon));
		activity.finish();
	}
}
