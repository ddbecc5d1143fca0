/*
 * Backs a list of orders in which each row shows the order's name, its payment status, an inner
 * ListView of its bills and a checkbox. A map from row position to checked flag is shared by the
 * row click handlers and selectAll. Each change rebuilds selectedOrders from that map and posts it
 * on the default EventBus, together with the type given at construction, so a listener can total
 * the selection. setItems must run before any row is bound, since it creates the map and the list
 * that bindView and selectAll read.
 */
package com.calveria.apartment.v2.ui.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.DateUtils;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderListAdapter2 extends RefreshListAdapter<OrderInfo> {

    /**
     * Reused for every event: it is cleared and refilled from checkedStates after each toggle or
     * selectAll, and is replaced only in setItems.
     */
    private List<OrderInfo> selectedOrders;

    /**
     * Inner, non-static adapter so it can use the outer adapter's context; one instance is made
     * per order row and holds that order's bill list.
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

        public BillInfo getBill(int position) {
            return bills.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getBill(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Stays null when the bill has neither a start nor an end time, so the name is shown
            // without a period suffix.
            StringBuilder s0 = null;
            final BillViewHolder vh;
            if (convertView == null) {
                // Inflated with no parent, so layout params on the item layout's root are not
                // applied; the holder is stored as the tag so a recycled row skips the
                // findViewById calls.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, null);
                vh = new BillViewHolder();
                vh.name = (TextView) convertView.findViewById(R.id.name);
                vh.time = (TextView) convertView.findViewById(R.id.time);
                vh.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(vh);
            } else {
                vh = (BillViewHolder) convertView.getTag();
            }

            final BillInfo bi = bills.get(position);

            // Both times give a suffix of the form " (MMdd-MMdd)", and one time alone gives "
            // (MMdd)" for that time; each time string is parsed with DateUtils.parseDefault and
            // then reformatted as month and day.
            if (!StringUtils.isEmpty(bi.gmtBillStart) && !StringUtils.isEmpty(bi.gmtBillEnd)) {
                s0 = new StringBuilder();
                s0.append(" (").append(DateUtils.format(DateUtils.parseDefault(bi.gmtBillStart), "MMdd"))
                        .append("-").append(DateUtils.format(DateUtils.parseDefault(bi.gmtBillEnd), "MMdd")).append(")");
            } else if (!StringUtils.isEmpty(bi.gmtBillStart) && StringUtils.isEmpty(bi.gmtBillEnd)) {
                s0 = new StringBuilder();
                s0.append(" (").append(DateUtils.format(DateUtils.parseDefault(bi.gmtBillStart), "MMdd"))
                        .append(")");
            } else if (StringUtils.isEmpty(bi.gmtBillStart) && !StringUtils.isEmpty(bi.gmtBillEnd)) {
                s0 = new StringBuilder();
                s0.append(" (").append(DateUtils.format(DateUtils.parseDefault(bi.gmtBillEnd), "MMdd"))
                        .append(")");
            }

            String name = bi.billSubjectDesc;
            if (s0 != null) {
                name += s0;
            }
            vh.name.setText(name);

            vh.price.setText(StringUtils.toString(bi.notPaidAmountDb,
                    UiUtils.getString(R.string.money_unit)));
            vh.time.setText(StringUtils.toString(bi.gmtCreate));

            return convertView;
        }

    }

    private static class BillViewHolder {
        TextView name;
        TextView time;
        TextView price;
    }

    private String type;
    /**
     * Row position to checked flag; it is keyed by position, so it must be rebuilt whenever the
     * items change.
     */
    private Map<Integer, Boolean> checkedStates;
    private Context context;

    public OrderListAdapter2(AdapterHost host, String type) {
        super(host);
        context = host.getContext();
        this.type = type;
    }

    /**
     * Every row starts checked in the map, yet selectedOrders starts empty and no event is posted
     * here, so listeners see a selection only after the first toggle or selectAll.
     */
    @Override
    public void setItems(List<OrderInfo> items) {
        super.setItems(items);

        checkedStates = new HashMap<>();
        selectedOrders = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            checkedStates.put(i, true);
        }
    }

    @Override
    protected int getItemType(int position, OrderInfo item) {
        // A single row layout, used as the view type for every position.
        return R.layout.item_order;
    }

    @Override
    protected void bindView(ViewHolder vh, final OrderInfo item, final int position) {
        vh.setText(R.id.name, StringUtils.toString(item.scopeName));
        vh.setText(R.id.status, item.paymentStatusDesc);
        final ListView listview = (ListView) vh.getView(R.id.listview);
        LinearLayout ll = (LinearLayout) vh.getView(R.id.check_container);
        final CheckBox checkBox = (CheckBox) vh.getView(R.id.check);

        // A new bill adapter is set on each bind, so a recycled row never shows the previous
        // order's bills.
        listview.setAdapter(new BillAdapter(item.bills));

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position here is the bill's index in the inner list, not the order row's
                // position captured by bindView.
                BillInfo bill = (BillInfo) parent.getAdapter().getItem(position);
                PageNavigator.openBillDetail(context, String.valueOf(bill.billId), item.gmtExpiry);
            }
        });

        // Restores the row's state from the map, since the checkbox view may be recycled from
        // another position.
        checkBox.setChecked(checkedStates.get(position));
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole check_container, not just the checkbox, toggles the state, and the map
                // is updated from the new checkbox value.
                checkBox.setChecked(!checkBox.isChecked());
                checkedStates.put(position, checkBox.isChecked());

                // The selection is rebuilt from the whole map rather than patched, so it matches
                // every row's flag; for example, with three rows flagged true, false, true, the
                // event carries orders 0 and 2.
                selectedOrders.clear();
                for (Integer key : checkedStates.keySet()) {
                    boolean checked = checkedStates.get(key);
                    if (checked) {
                        selectedOrders.add(getItems().get(key));
                    }
                }
                EventBus.getDefault().post(new Event.SelctedOrderListEvent(selectedOrders, type));
            }
        });

    }


    /**
     * Sets the flag for every row to isAll; notifyDataSetChanged makes visible rows rebind and
     * read the new flags in bindView.
     */
    public void selectAll(boolean isAll) {
        for (int i = 0; i < getCount(); i++) {
            checkedStates.put(i, isAll);
        }
        notifyDataSetChanged();

        // Same rebuild and post as a row click; selectAll(false) posts an empty list.
        selectedOrders.clear();
        for (Integer key : checkedStates.keySet()) {
            boolean checked = checkedStates.get(key);
            if (checked) {
                selectedOrders.add(getItems().get(key));
            }
        }
        EventBus.getDefault().post(new Event.SelctedOrderListEvent(selectedOrders, type));
    }
}
