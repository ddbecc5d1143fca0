/*
 * Binds each CustomAccountNumberBean to an item_account_card row. The icon comes from the account
 * type and the name is shown as is. The default marker and lock appear only for the default
 * account, and the account number is masked. A tap on the row's action area goes to the
 * FlowActionListener with the tapped view and the row position, so the host can anchor a menu on
 * that view.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomAccountNumberBean;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.StringUtils;

/**
 * 账户卡片列表适配器
 */

public class AccountCardAdapter extends RefreshListAdapter<CustomAccountNumberBean> {
    /**
     * Optional; while unset, taps on the action area do nothing.
     */
    private AccountCardAdapter.FlowActionListener listener;

    public AccountCardAdapter(AdapterHost host) {
        super(host);
    }

    public void setOnFlowActionListener(AccountCardAdapter.FlowActionListener listener) {
        this.listener = listener;
    }


    @Override
    protected void bindView(ViewHolder holder, final CustomAccountNumberBean bean, final int position) {
        ImageView icon = (ImageView) holder.getView(R.id.icon);
        final ImageView lock = (ImageView) holder.getView(R.id.lock);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView tvDefault = (TextView) holder.getView(R.id.memo);
        TextView number = (TextView) holder.getView(R.id.info);
        final View action=holder.getView(R.id.flayoutAction);
        // The click listener is set again on each bind, so the position it captures is the one
        // this bind received.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onActionClick(action, position);
                }
            }
        });

        icon.setImageResource(AccountIconUtils.getPayChannelIcon(bean.getAcctType()));
        name.setText(StringUtils.toString(bean.getName()));
        // Only a value whose string form is exactly "1" counts as default. INVISIBLE rather than
        // GONE keeps the row layout the same either way.
        if ("1".equals(StringUtils.toString(bean.getIsDefault()))) {
            tvDefault.setVisibility(View.VISIBLE);
            lock.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.INVISIBLE);
            lock.setVisibility(View.INVISIBLE);
        }
        // Numbers longer than four characters keep two characters at each end, so "13812345678"
        // becomes "13******78". Lengths two to four keep one at each end, so "1234" becomes
        // "1******4". Numbers of one or zero characters are shown unmasked.
        String accountNum = StringUtils.toString(bean.getAccountNumber());
        if (accountNum.length() > 4) {
            accountNum = accountNum.substring(0, 2) + "******" + accountNum.substring(accountNum.length() - 2);
        } else if (accountNum.length() > 1) {
            accountNum = accountNum.substring(0, 1) + "******" + accountNum.substring(accountNum.length() - 1);
        }
        number.setText(StringUtils.toString(accountNum));
    }

    @Override
    protected int getItemType(int viewType, CustomAccountNumberBean data) {
        return R.layout.item_account_card;
    }

    public interface FlowActionListener {
        void onActionClick(View anchor, int childPosition);
    }
}
