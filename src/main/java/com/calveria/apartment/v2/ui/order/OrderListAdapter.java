/*
 * Renders each order as a card with its scope name, payment status and a nested list of its bills,
 * and tapping a bill opens that bill's detail page. RefreshListAdapter drives the rows through
 * getItemType and bindView. Each bind gives the card's inner ListView a fresh BillAdapter over
 * that order's bills. The context taken from the host at construction is used both to inflate bill
 * rows and to navigate.
 */
package com.calveria.apartment.v2.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

/**
 * 订单列表
 *
 */

public class OrderListAdapter extends RefreshListAdapter<OrderInfo> {
    private Context context;

    public OrderListAdapter(AdapterHost host) {
        super(host);
        context = host.getContext();
    }

    /**
     * Every order uses the same row layout, whatever viewType is.
     */
    @Override
    protected int getItemType(int viewType, OrderInfo orderInfo) {
        return R.layout.item_order_paid;
    }


    /**
     * The parameter spells out the full ViewHolder package because the nested ViewHolder below
     * shadows the import inside this class. The click listener captures this order, so the detail
     * page gets the bill id as text plus this order's expiry.
     */
    @Override
    protected void bindView(com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder holder, final OrderInfo orderInfo, int position) {
        holder.setText(R.id.name, StringUtils.toString(orderInfo.scopeName));
        holder.setText(R.id.status, orderInfo.paymentStatusDesc);
        ListView lv = (ListView) holder.getView(R.id.listview);
        lv.setAdapter(new BillAdapter(orderInfo.bills));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BillInfo item = (BillInfo) parent.getAdapter().getItem(position);
                PageNavigator.openBillDetail(context, String.valueOf(item.billId), StringUtils.toString(orderInfo.gmtExpiry));
            }
        });

    }


    /**
     * Holds one bill row's three text views so recycled rows skip findViewById; it is stored as
     * the row view's tag.
     */
    private static class ViewHolder {
        public TextView name; //账单类型
        public TextView timeText;//账单生成时间
        public TextView priceText; //已付金额
    }

    /**
     * Adapter over the bills of one order, reading the passed list directly; its count and items
     * come straight from that list.
     */
    private class BillAdapter extends BaseAdapter {
        private List<BillInfo> bills;

        private BillAdapter(List<BillInfo> bills) {
            this.bills = bills;
        }

        @Override
        public int getCount() {
            return bills.size();
        }

        @Override
        public Object getItem(int i) {
            return getBill(i);
        }

        public BillInfo getBill(int position) {
            return bills.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated and tagged with a holder; a recycled view already carries one.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_bill_paid, null);
                holder = new ViewHolder();
                holder.name = (TextView) view.findViewById(R.id.name);
                holder.timeText = (TextView) view.findViewById(R.id.time);
                holder.priceText = (TextView) view.findViewById(R.id.price);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            BillInfo bill = bills.get(position);
            // Builds the period suffix from whichever bill dates are non-empty, each formatted as
            // two-digit month and day. Both dates give " (start-end)" and one date gives "
            // (date)". With neither, sb stays null and the subject is shown bare.
            StringBuilder sb = null;
            if (!StringUtils.isEmpty(bill.gmtBillStart) && !StringUtils.isEmpty(bill.gmtBillEnd)) {
                sb = new StringBuilder();
                sb.append(" (")
                        .append(DateUtils.format(DateUtils.parseDefault(bill.gmtBillStart), "MMdd"))
                        .append("-")
                        .append(DateUtils.format(DateUtils.parseDefault(bill.gmtBillEnd), "MMdd"))
                        .append(")");
            } else if (!StringUtils.isEmpty(bill.gmtBillStart) && StringUtils.isEmpty(bill.gmtBillEnd)) {
                sb = new StringBuilder();
                sb.append(" (")
                        .append(DateUtils.format(DateUtils.parseDefault(bill.gmtBillStart), "MMdd"))
                        .append(")");
            } else if (StringUtils.isEmpty(bill.gmtBillStart) && !StringUtils.isEmpty(bill.gmtBillEnd)) {
                sb = new StringBuilder();
                sb.append(" (")
                        .append(DateUtils.format(DateUtils.parseDefault(bill.gmtBillEnd), "MMdd"))
                        .append(")");
            }
            String name = bill.billSubjectDesc;

            if (sb != null) {
                name += sb;
            }
            holder.name.setText(name);
            holder.priceText.setText(StringUtils.toString(bill.paidAmountDb,UiUtils.getString(R.string.money_unit)));
            holder.timeText.setText(StringUtils.toString(bill.gmtCreate));

            return view;
        }
    }
}
