/*
 * RecyclerView adapter that lists fee lines, each row showing a subject name and a price.
 * setRoomPrices swaps in a new list and redraws. onCreateViewHolder and onBindViewHolder delegate
 * to createHolder and bindHolder, which work on the inner ViewHolder type. A charge type of 0 gets
 * a per-month suffix, any other value a plain amount.
 */
package com.calveria.apartment.v2.ui.rent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.RoomPriceDetailVo;

import java.util.ArrayList;
import java.util.List;

public class RoomPriceFeeAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Starts empty; setRoomPrices stores the caller's list itself, so later changes to that list
     * show after the next refresh.
     */
    private List<RoomPriceDetailVo> roomPrices;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RoomPriceFeeAdapter(Context context) {
        mContext = context;
        roomPrices = new ArrayList<>();
    }

    /**
     * A null list makes getItemCount throw on the next layout pass.
     */
    public void setRoomPrices(List<RoomPriceDetailVo> roomPrices) {
        this.roomPrices = roomPrices;
        notifyDataSetChanged();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_price_fee, parent, false));
    }

    public void bindHolder(ViewHolder holder, int position) {
        holder.bind(roomPrices.get(position), position);
    }

    @Override
    public int getItemCount() {
        return roomPrices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, rentMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.name);
            rentMoney = (TextView) itemView.findViewById(R.id.rentMoney);
        }

        public void bind(@NonNull RoomPriceDetailVo roomPrice, @NonNull int position) {
            // The name gets a full-width colon appended, for example "水费：".
            nameView.setText(String.format("%s：", roomPrice.getBillSubjectName()));
            // Charge type 0 reads as a monthly price: priceStr "1500" gives "1500元/月", while any
            // other type gives "1500元".
            if (roomPrice.getChargeType() == 0) {
                rentMoney.setText(String.format("%s元/月", roomPrice.getPriceStr()));
            } else {
                rentMoney.setText(String.format("%s元", roomPrice.getPriceStr()));
            }
        }
    }
}
