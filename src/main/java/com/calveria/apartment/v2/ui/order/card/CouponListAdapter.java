/*
 * Adapter that renders a list of landlord coupons, one row each. Every row has a title built from
 * the landlord's name and the coupon's amount text, plus a line giving the coupon's start and end
 * dates. Rows are recycled through a ViewHolder whose two text views are filled by ButterKnife.
 */
package com.calveria.apartment.v2.ui.order.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.LandlordUserCouponVo;
import com.calveria.common.util.DateUtils;

import java.util.Date;
import java.util.List;

public class CouponListAdapter extends BaseAdapter {

    private Context mContext;
    private List<LandlordUserCouponVo> coupons;

    @Override
    public Object getItem(int i) {
        return getCoupon(i);
    }

    public CouponListAdapter(Context context, List<LandlordUserCouponVo> coupons) {
        mContext = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list shows no rows.
        return coupons == null ? 0 : coupons.size();
    }

    public LandlordUserCouponVo getCoupon(int position) {
        // Returns null for a null list; with a non-null list, an index out of range throws from
        // List.get.
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        if (convertView != null) {
            vh = (ViewHolder) convertView.getTag();
        } else {
            // The holder is stored in the tag so a recycled row reuses its bound views.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coupon, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        }
        LandlordUserCouponVo coupon = coupons.get(position);

        vh.name.setText(String.format("%s给的%s元抵用券", coupon.getLandlordName(), coupon.getMoneyDesc()));
        // Both dates go through DateUtils.formatDefault, so the shown format follows that utility.
        vh.date.setText(String.format("有限期: %s - %s", formatDate(coupon.getStartDate()), formatDate(coupon.getEndDate())));

        return convertView;
    }

    private String formatDate(Date date) {
        return DateUtils.formatDefault(date);
    }

    static class ViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.date)
        TextView date;

        ViewHolder(View view) {
            // ButterKnife finds the matching binding class by this holder's class name, and that
            // class sets name and date from the row view.
            ButterKnife.bind(this, view);
        }
    }
}
