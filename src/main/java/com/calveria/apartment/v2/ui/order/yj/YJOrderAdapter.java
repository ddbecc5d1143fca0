/*
 * Renders each unpaid order as a row with a nested list of its bills, and keeps one bill selected
 * across all rows. YJOrderAdapter binds the order's name and status and gives each row a fresh
 * BillAdapter. The inner adapter draws the bills and checks the one whose id equals the shared
 * selectedBillId. When a bill's check area is tapped, it updates that id, redraws both lists and
 * posts the chosen bill with the adapter's type on EventBus. Tapping elsewhere on a bill row opens
 * its detail page, and setItems clears the selection so the next bill drawn is checked by default.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.content.Context;
import android.text.TextUtils;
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
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YJOrderAdapter extends RefreshListAdapter<OrderInfo> {
    private Context context;
    /**
     * Id of the one checked bill, shared by every nested BillAdapter; the empty string means
     * nothing is selected yet, and getView then claims the first bill it draws.
     */
    private String selectedBillId = "";
    /**
     * Holds at most the one chosen bill; it is cleared and refilled on each new selection, and the
     * same list instance goes into every posted event.
     */
    private List<BillInfo> selectedBills;
    /**
     * Passed through to each SelctedBillListEvent so receivers can tell which kind of bill the
     * selection belongs to.
     */
    private String type;

    public YJOrderAdapter(AdapterHost host,String type) {
        super(host);
        context = host.getContext();
        selectedBills = new ArrayList<>();
        this.type = type;
    }

    @Override
    public void setItems(List<OrderInfo> items) {
        super.setItems(items);
        // Reset after the new items are stored, so the first bill drawn from the new data is
        // checked instead of an id that may no longer be present.
        selectedBillId = "";
    }

    @Override
    protected void bindView(ViewHolder holder, final OrderInfo item, final int position) {
        holder.setText(R.id.name, StringUtils.toString(item.scopeName));
        holder.setText(R.id.status, item.paymentStatusDesc);
        ListView billListView = (ListView) holder.getView(R.id.listview);
        // A new inner adapter is built on every bind, so a recycled row always shows the bills of
        // the order now bound to it.
        BillAdapter adapter = new BillAdapter(item.bills);
        billListView.setAdapter(adapter);

        //账单列表的点击响应
        billListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                //获取数据

                BillInfo billInfo = (BillInfo) parent.getAdapter().getItem(pos);
                // The bill id is sent as text together with the parent order's expiry, not a value
                // taken from the bill.
                PageNavigator.openBillDetail(context, String.valueOf(billInfo.billId), item.gmtExpiry);
            }
        });
    }

    @Override
    protected int getItemType(int position, OrderInfo item) {
        return R.layout.item_order_yj;
    }

    /**
     * Adapter for the bills of one order; it reads the outer adapter's context and selection state
     * and needs a non-null list, since getCount calls size on it.
     */
    private class BillAdapter extends BaseAdapter {
        private List<BillInfo> bills;

        @Override
        public Object getItem(int position) {
            return getBill(position);
        }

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
        public long getItemId(int position) {
            // Position doubles as the id, so ids stay stable only while the bill list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BillItemHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.item_bill_yj, null);
                holder = new BillItemHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.timeText = (TextView) convertView.findViewById(R.id.time);
                holder.priceText = (TextView) convertView.findViewById(R.id.price);
                holder.checkContainer = (LinearLayout) convertView.findViewById(R.id.check_container);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.check);
                holder.root = (LinearLayout) convertView.findViewById(R.id.container);
                // The holder is stored on the view so a recycled row skips the findViewById
                // lookups.
                convertView.setTag(holder);
            } else {
                holder = (BillItemHolder) convertView.getTag();
            }

            final BillInfo bill = bills.get(position);

            //等于空的时候选中的是账单列表的第一个条目
            if (TextUtils.isEmpty(selectedBillId)) {
                selectedBillId = bill.billId;
            }

            holder.checkBox.setChecked(TextUtils.equals(selectedBillId, bill.billId));

            final BillItemHolder itemHolder = holder;

            holder.checkContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //未选中，选中条目
                    if (!itemHolder.checkBox.isChecked()) {
                        itemHolder.checkBox.setChecked(true);
                        selectedBillId = bill.billId;
                        // Both adapters are refreshed: this one redraws the bills of this order,
                        // and the outer one rebinds every row, which builds new inner adapters so
                        // checks in other orders disappear.
                        notifyDataSetChanged();
                        YJOrderAdapter.this.notifyDataSetChanged();
                        selectedBills.clear();
                        //被选中的计入将要支付的列表中
                        selectedBills.add(bill);
                        // The event carries the shared list, now holding only this bill, and the
                        // adapter's type.
                        EventBus.getDefault().post(new Event.SelctedBillListEvent(selectedBills,type));
                    }
                }
            });

            // Builds a date suffix from whichever of start and end is present: both give for
            // example " (0301-0331)", only one gives " (0301)", and neither leaves info null so
            // the subject is shown alone.
            String info = null;
            if (!StringUtils.isEmpty(bill.gmtBillStart) && !StringUtils.isEmpty(bill.gmtBillEnd)) {
                Date startDate = DateUtils.parseDefault(bill.gmtBillStart);
                Date endDate = DateUtils.parseDefault(bill.gmtBillEnd);
                String sp1 = DateUtils.format(startDate, "MMdd");
                String sp2 = DateUtils.format(endDate, "MMdd");
                info = " (" + sp1 + "-" + sp2 + ")";
            }else if ((!StringUtils.isEmpty(bill.gmtBillStart) && StringUtils.isEmpty(bill.gmtBillEnd))) {
                Date startDate = DateUtils.parseDefault(bill.gmtBillStart);
                String sp1 = DateUtils.format(startDate, "MMdd");
                info = " (" + sp1+ ")";
            }else if ((StringUtils.isEmpty(bill.gmtBillStart) && !StringUtils.isEmpty(bill.gmtBillEnd))){
                Date endDate = DateUtils.parseDefault(bill.gmtBillEnd);
                String sp2 = DateUtils.format(endDate, "MMdd");
                info = " (" + sp2 + ")";
            }

            String name = bill.billSubjectDesc;
            if (info != null) {
                name += info;
            }
            holder.name.setText(name);

            //金额
            holder.priceText.setText(StringUtils.toString(bill.notPaidAmountDb,
                    UiUtils.getString(R.string.money_unit)));

            //生成日期
            holder.timeText.setText(StringUtils.toString(bill.gmtCreate));
            return convertView;
        }
    }

    /**
     * Caches the child views of one bill row so a recycled row can be rebound without searching
     * its view tree again.
     */
    private static class BillItemHolder {
        LinearLayout root;
        TextView name;
        TextView priceText;
        TextView timeText;
        LinearLayout checkContainer;
        CheckBox checkBox;
    }
}
