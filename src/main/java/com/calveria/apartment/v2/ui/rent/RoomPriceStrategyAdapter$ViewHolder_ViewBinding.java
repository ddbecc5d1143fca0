/*
 * Wires the nine views of a RoomPriceStrategyAdapter row holder to views found under a row view,
 * and later releases them. The constructor looks up each id with ButterKnife's
 * Utils.findRequiredViewAsType as LinearLayout, ImageView, TextView or RecyclerView and writes it
 * into the holder's package-private field. unbind clears those fields and drops the holder
 * reference, so calling it twice throws IllegalStateException.
 */
package com.calveria.apartment.v2.ui.rent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveria.apartment.v2.R;

public class RoomPriceStrategyAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields were filled; set to null by unbind.
     */
    private RoomPriceStrategyAdapter.ViewHolder target;

    @UiThread
    public RoomPriceStrategyAdapter$ViewHolder_ViewBinding(RoomPriceStrategyAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view cannot be cast
        // to the requested type, naming the field in the message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        target.rentMoney = Utils.findRequiredViewAsType(source, R.id.rentMoney, "field 'rentMoney'", TextView.class);
        target.depositeMoney = Utils.findRequiredViewAsType(source, R.id.depositeMoney, "field 'depositeMoney'", TextView.class);
        target.serviceMoney = Utils.findRequiredViewAsType(source, R.id.serviceMoney, "field 'serviceMoney'", TextView.class);
        target.wifiMoney = Utils.findRequiredViewAsType(source, R.id.wifiMoney, "field 'wifiMoney'", TextView.class);
        target.propertyMoney = Utils.findRequiredViewAsType(source, R.id.propertyMoney, "field 'propertyMoney'", TextView.class);
        // The nested fee list is bound as a RecyclerView, so the layout's rv_fee must be one or a
        // subclass.
        target.rvFee = Utils.findRequiredViewAsType(source, R.id.rv_fee, "field 'rvFee'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field first makes a repeated unbind reach the
        // exception instead of clearing twice.
        RoomPriceStrategyAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the row's views from the holder.
        target.root = null;
        target.icon = null;
        target.text = null;
        target.rentMoney = null;
        target.depositeMoney = null;
        target.serviceMoney = null;
        target.wifiMoney = null;
        target.propertyMoney = null;
        target.rvFee = null;
    }
}
