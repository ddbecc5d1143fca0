/*
 * Lists the recharge records of one room's prepaid account. loadList fetches them by the person_id
 * and room_id arguments as a single unpaged list parsed as ApiResult<List<PayHistoryInfo>>, and
 * each record is bound into item_accountdetail_list. A successful payment event makes the list
 * reload.
 */
package com.calveria.apartment.v2.ui.prepay;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PayHistoryInfo;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.refresh.BaseListFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.ViewHolder;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Type;
import java.util.List;
import com.calveria.common.widget.EmptyLayout;

/**
 * 预存记录：某个房间预付费账户的充值记录
 */
public class PrepayHistoryFragment extends BaseListFragment<PayHistoryInfo> {

    @Override
    protected void loadList() {
        // Both ids come from the arguments, so the fragment needs a bundle holding person_id and
        // room_id.
        ApartmentApi.fetchPrepayHistory(activity, getArguments().getString("person_id"),
                getArguments().getString("room_id"), dataCallback);
    }

    @Override
    protected RefreshListAdapter<PayHistoryInfo> createAdapter() {
        return new RefreshListAdapter<PayHistoryInfo>(this) {
            @Override
            protected int getItemType(int position, PayHistoryInfo item) {
                return R.layout.item_accountdetail_list;
            }

            @Override
            protected void bindView(ViewHolder holder, PayHistoryInfo item, int position) {
                holder.setText(R.id.tv_title, StringUtils.toString(item.getChannelName()));
                holder.setText(R.id.tv_date, StringUtils.toString(item.getPaymentTime()));
                // Amounts are shown as credits with a leading plus sign.
                holder.setText(R.id.tv_each, "+" + StringUtils.toString(item.getMoneyPaid()));
                // In this row layout the tv_balance view carries the payment serial, not a
                // balance.
                holder.setText(R.id.tv_balance, StringUtils.toString(item.getPaymentSerial()));
            }
        };
    }

    @Override
    protected Type getType() {
        return new TypeToken<ApiResult<List<PayHistoryInfo>>>() {
        }.getType();
    }

    @Override
    protected void showEmptyView() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_pre_accounts));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenPaid(Event.PayEvent event) {
        // Failed payments are ignored, and a successful one triggers onRefresh on the main thread,
        // where the list views may be touched.
        if (event.isPaySuccess()) {
            onRefresh();
        }
    }
}
