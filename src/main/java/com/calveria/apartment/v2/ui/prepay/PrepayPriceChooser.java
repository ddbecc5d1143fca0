/*
 * Compound view that inflates its own layout and offers three ways to choose an amount: preset
 * cells rebuilt by setPriceDetail, a whole-balance cell shown by setChargeMode, and a free input
 * box. Cell clicks go to the single OnPriceItemClickListener, while every edit of the box is
 * posted on the EventBus as PrepayPriceListEvent, so the two paths reach different receivers.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PrepayPriceInfo;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 预存金额选择：服务中心给的预设金额（字典 1131）、余额支付时的“全部余额”，以及金额输入框
 */
public class PrepayPriceChooser extends LinearLayout {

    public interface OnPriceItemClickListener {
        /**
         * price is the chosen amount, and isTotal true marks the whole-balance cell, which always
         * sends 0 as the price.
         */
        void onPriceItemClick(int price, boolean isTotal);
    }

    private final GridLayout priceGrid;
    private final EditText inputPrice;
    private final TextView totalItem;
    private OnPriceItemClickListener listener;

    public PrepayPriceChooser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true makes the inflated children part of this layout, which is what lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_prepay_price_chooser, this, true);
        priceGrid = (GridLayout) findViewById(R.id.grid_prices);
        inputPrice = (EditText) findViewById(R.id.et_price);
        totalItem = (TextView) findViewById(R.id.tv_total_item);
        totalItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The whole-balance cell has no fixed amount, so 0 is sent and the listener
                    // must check isTotal.
                    listener.onPriceItemClick(0, true);
                }
            }
        });
        inputPrice.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every change posts the raw text, including a change that leaves the box empty.
                EventBus.getDefault().post(new Event.PrepayPriceListEvent(s.toString()));
            }
        });
    }

    public void setOnPriceItemClickListener(OnPriceItemClickListener listener) {
        this.listener = listener;
    }

    public EditText getInputPriceText() {
        return inputPrice;
    }

    public void setPriceDetail(PrepayPriceInfo info) {
        // Old cells are removed so a repeated call replaces the presets instead of adding to them.
        priceGrid.removeAllViews();
        if (info.getPreRechargeAmounts() != null) {
            for (String code : info.getPreRechargeAmounts()) {
                // A negative parse result marks a code that gets no cell.
                final int price = AccountIconUtils.parseLimitAmount(code);
                if (price < 0) {
                    continue;
                }
                TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_prepay_price, priceGrid, false);
                item.setText(getContext().getString(R.string.prepay_price_format, price));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // price is final and captured per cell, so each cell reports its own
                            // amount.
                            listener.onPriceItemClick(price, false);
                        }
                    }
                });
                priceGrid.addView(item);
            }
        }
        // 不允许输入时只能点选预设金额
        boolean allowInput = Boolean.TRUE.equals(info.getAllowInput());
        // A null allowInput counts as false, and turning off both kinds of focus keeps the box
        // from taking input on tap.
        inputPrice.setFocusable(allowInput);
        inputPrice.setFocusableInTouchMode(allowInput);
    }

    public void setTotalMoney(String total) {
        totalItem.setText(getContext().getString(R.string.prepay_total_format, StringUtils.toString(total)));
    }

    /**
     * @param chargeMode   余额支付时显示“全部余额”
     * @param balanceEmpty 余额为0时“全部余额”不可点
     */
    public void setChargeMode(boolean chargeMode, boolean balanceEmpty) {
        totalItem.setVisibility(chargeMode ? VISIBLE : GONE);
        totalItem.setEnabled(!balanceEmpty);
    }
}
