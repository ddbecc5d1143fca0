/*
 * Binds one TenantRoomBean per prepay row, showing the address, center name and pre-deposit with
 * the currency unit. Taps on the charge and record buttons are forwarded to a single
 * RoomActionListener along with that row's bean.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

/**
 * 预付费账户列表：每个房间一行，带“充值”和“记录”按钮
 */
public class RoomListAdapter extends RefreshListAdapter<TenantRoomBean> {

    public interface RoomActionListener {
        void onCharge(TenantRoomBean bean);

        void onHistory(TenantRoomBean bean);
    }

    /**
     * May stay null, in which case button taps do nothing.
     */
    private RoomActionListener actionListener;

    public RoomListAdapter(AdapterHost host) {
        super(host);
    }

    public void setActionListener(RoomActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected int getItemType(int position, TenantRoomBean item) {
        return R.layout.item_prepay_room;
    }

    @Override
    protected void bindView(ViewHolder holder, final TenantRoomBean bean, int position) {
        holder.setText(R.id.tv_room, AccountIconUtils.formatRoomAddress(bean));
        holder.setText(R.id.tv_center, StringUtils.toString(bean.getCenterName()));
        holder.setText(R.id.tv_balance, StringUtils.toString(bean.getPreDeposit(), UiUtils.getString(R.string.money_unit)));
        // Listeners are set again on every bind because rows are recycled, and the final bean
        // captured here makes each tap report the room currently shown in that row.
        holder.getView(R.id.btn_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCharge(bean);
                }
            }
        });
        holder.getView(R.id.btn_history).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onHistory(bean);
                }
            }
        });
    }
}
