/*
 * Shows the current user's unpaid orders of one type in a refreshable list and broadcasts the
 * outcome of every load. The type comes from the fragment arguments, and loadData builds the
 * YJOrderAdapter. onRefresh posts a single request for up to 999 orders with their bills, then
 * either fills the adapter or shows an empty or network-error state. Every path through the
 * response posts an UnPayOrderListEvent tagged with the type, carrying either the orders or null.
 * Events from the pay screen either finish the activity after a successful payment or trigger a
 * reload.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.common.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

//************************** 待付款的账单列表  *************************************
public class YJOrderUnpaidListFragment extends BaseRefreshFragment implements RefreshListAdapter.AdapterHost {

    private ListView mListView;
    private String mType;
    private YJOrderAdapter adapter;

    /**
     * The type is kept in the arguments bundle under bill_type so it survives fragment recreation
     * and is read back in loadData.
     */
    public static YJOrderUnpaidListFragment newInstance(String type) {
        YJOrderUnpaidListFragment instance = new YJOrderUnpaidListFragment();
        Bundle args = new Bundle();
        args.putString("bill_type", type);
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected void loadData() {
        // Uses mListView, so createContentView must already have run; with no arguments mType
        // stays null.
        Bundle args = getArguments();
        if (args != null) {
            mType = args.getString("bill_type");
        }

        adapter = new YJOrderAdapter(this,mType);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onRefresh() {
        HashMap<String, String> mapData = new HashMap<>();
        mapData.put("payerId", AppPrefs.getPersonId());
        mapData.put("includeBills", "true");
        mapData.put("queryType", "unpaid");
        mapData.put("operatorType", mType);
        // A page size of 999 asks for the whole list in one page; no later pages are requested
        // here.
        mapData.put("pageSize", "999");

        ApartmentApi.postMapRequest("unpaid", mapData, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object obj) {
                handleResponse((ApiResult) obj);
            }

            protected void handleResponse(ApiResult<PageData<OrderInfo>> response) {
                setRefreshing(false);
                // Old rows are cleared before the result is checked, so a failed or empty response
                // never leaves stale orders on screen.
                adapter.clear();
                if (response.isSuccess()) {

                    // A missing data object, a missing list and an empty list are all treated as
                    // having no bills.
                    if (response.getData() == null || response.getData().getList() == null || response.getData().getList().isEmpty()) {
                        showNoBillsMessage();
                        EventBus.getDefault().post(new Event.UnPayOrderListEvent(null,mType));
                        return;
                    }

                    mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                    ArrayList<OrderInfo> orders = response.getData().getList();
                    adapter.setItems(orders);
                    // The same list given to the adapter is posted, so receivers see exactly the
                    // orders the screen shows.
                    EventBus.getDefault().post(new Event.UnPayOrderListEvent(orders,mType));

                } else {
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    EventBus.getDefault().post(new Event.UnPayOrderListEvent(null,mType));
                }

            }

            @Override
            protected void onError(VolleyError error) {
                // A request failure is handled like an unsuccessful response: rows cleared, the
                // error state shown and a null list posted.
                adapter.clear();
                setRefreshing(false);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                EventBus.getDefault().post(new Event.UnPayOrderListEvent(null,mType));
            }
        });
    }

    private void showNoBillsMessage() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_bills));
    }

    @Override
    protected View createContentView() {
        View fragmentView = inflateLayout(R.layout.fragment_order_listview);
        mListView = (ListView) fragmentView.findViewById(R.id.list_view);
        // Spacing between order rows is 14 dp, converted to pixels for the current screen.
        mListView.setDividerHeight(UiUtils.dpToPx(14));
        return fragmentView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenPaySuccess(Event.PayEvent event) {
        // After a successful payment the whole screen closes instead of reloading.
        if (event.isPaySuccess()) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenGo2Pay(Event.RefreshYJOrderList event) {
        // Posted when the pay screen is destroyed; the spinner is shown, the list scrolls back to
        // the top and loading starts again.
        refreshLayout.setRefreshing(true);
        mListView.smoothScrollToPosition(0);
        startLoading();
    }
}
