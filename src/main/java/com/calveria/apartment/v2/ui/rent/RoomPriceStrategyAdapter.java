/*
 * ListView adapter for payment plans: each row shows the plan's period text, a nested list of its
 * nonzero deposits and prices, and a selection icon. selectedPosition is -1 when nothing is
 * chosen, and setRoomPrices resets it to -1. Tapping a row selects it, redraws the list and posts
 * an OnSelectRoomPriceEvent with that plan on the default EventBus. While nothing is selected,
 * drawing row 0 clicks it, so a fresh list selects its first plan and posts the event on its own.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;
import com.calveria.apartment.v2.bean.RoomPricePartResultVoV2;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RoomPriceStrategyAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * -1 means no row is selected; any other value is the index of the selected plan.
     */
    private int selectedPosition = -1;
    private List<RoomPricePartResultVoV2> partResults;
    /**
     * Replaced with a new list on every getView call; see the note there.
     */
    private List<RoomPriceDetailVo> fees;

    public RoomPriceStrategyAdapter(Context context) {
        mContext = context;
        partResults = new ArrayList<>();
        fees = new ArrayList<>();
    }

    public void setRoomPrices(List<RoomPricePartResultVoV2> partResults) {
        this.partResults = partResults;
        // Resetting to -1 lets the first row of the new list select itself when it is drawn.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full redraw is needed so the previously selected row's icon is turned off.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return partResults.size();
    }

    @Override
    public Object getItem(int position) {
        return getPartResult(position);
    }

    public RoomPricePartResultVoV2 getPartResult(int position) {
        return partResults.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when the list is replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the item root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_room_price, null);
            holder = new ViewHolder(convertView);
            // The holder travels on the recycled view, so reused rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RoomPricePartResultVoV2 partResult = partResults.get(position);

        holder.text.setText(StringUtils.toString(partResult.getPeriodDesc() + mContext.getString(R.string.money_pay_info_fu)));

        // Each row gets its own fee list: the row's fee adapter keeps the list it is given.
        fees = new ArrayList<>();

        if (partResult.getDeposities() != null) {
            for (RoomPriceDetailVo depositie : partResult.getDeposities()) {
                // Amounts must be numeric strings, or parseDouble throws; "0.00" is skipped while
                // "500" is kept.
                if (Double.parseDouble(depositie.getAmt()) != 0) {
                    // The deposit's amount is copied into its price fields so the fee row, which
                    // shows getPriceStr, displays the deposit amount; this changes the shared
                    // item.
                    depositie.setPriceSum(depositie.getAmt());
                    depositie.setPriceStr(depositie.getAmtStr());
                    fees.add(depositie);
                }
            }
        }

        // Prices are filtered on priceStr itself and, unlike deposits, the list must be non-null.
        for (RoomPriceDetailVo price : partResult.getPrices()) {
            if (Double.parseDouble(price.getPriceStr()) != 0)
                fees.add(price);
        }


        // The row's nested RecyclerView receives this row's own list of fees.
        PageNavigator.showRoomPriceFees(mContext, holder.rvFee, fees);

        // Set on every draw because a recycled row may carry the previous row's icon state.
        holder.icon.setSelected(selectedPosition == position);
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final, so the listener keeps this row's index; selecting redraws the
                // whole list.
                setSelectedPosition(position);
                EventBus.getDefault().post(new Event.OnSelectRoomPriceEvent(partResults.get(position)));
            }
        });


        // Auto-selection trace: with selectedPosition -1, drawing row 0 clicks it, which sets
        // selectedPosition to 0 and posts the event; the redraw then sees 0 and does not click
        // again.
        if (selectedPosition == -1) {
            if (position == 0) {
                holder.icon.setSelected(true);
                holder.root.performClick();
            }
        }

        return convertView;
    }

    /**
     * Fields are package-private because the generated binding class assigns them directly.
     */
    static class ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.rentMoney)
        TextView rentMoney;
        @BindView(R.id.depositeMoney)
        TextView depositeMoney;
        @BindView(R.id.serviceMoney)
        TextView serviceMoney;
        @BindView(R.id.wifiMoney)
        TextView wifiMoney;
        @BindView(R.id.propertyMoney)
        TextView propertyMoney;
        @BindView(R.id.rv_fee)
        RecyclerView rvFee;

        public ViewHolder(View view) {
            // Fills every @BindView field from the row view and throws if a required view is
            // missing.
            ButterKnife.bind(this, view);
        }
    }

}
