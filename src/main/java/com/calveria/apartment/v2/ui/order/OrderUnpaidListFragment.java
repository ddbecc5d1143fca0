/*
 * Lists a person's unpaid orders for one bill type and shows a coupon strip with them. onRefresh
 * fetches all unpaid orders with their bills, fills the adapter and posts UnPayOrderListEvent so
 * the parent can total them. Empty, failed or errored loads post null instead. The rest is driven
 * by events: select-all goes to the adapter, the coupon list and chosen coupon update the coupon
 * texts, and a successful payment finishes the activity.
 */
package com.calveria.apartment.v2.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.LandlordUserCouponListVo;
import com.calveria.apartment.v2.bean.LandlordUserCouponVo;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.vendor.refresh.RefreshListAdapter;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.vendor.refresh.inner.PageData;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.calveria.common.widget.EmptyLayout;

/**
 * 显示未缴账单列表
 */

public class OrderUnpaidListFragment extends BaseRefreshFragment implements RefreshListAdapter.AdapterHost {

    private ListView mListView;
    private OrderListAdapter2 adapter;
    private String mType;

    private LinearLayout couponContainer;
    /**
     * Coupons from the latest SendCouponListEvent; the container's click passes them as JSON to
     * the coupon picker.
     */
    private ArrayList<LandlordUserCouponVo> coupons = new ArrayList<>();
    private TextView infoText, couponCountText;

    public static OrderUnpaidListFragment newInstance(String type) {
        OrderUnpaidListFragment f = new OrderUnpaidListFragment();
        Bundle b = new Bundle();
        b.putString("bill_type", type);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("bill_type");
        }

        // mListView is found in createContentView, so that view must exist before loadData runs.
        adapter = new OrderListAdapter2(this,mType);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void onRefresh() {
        // Asks for all unpaid orders of the current person with bills included; pageSize 999 with
        // isPage 1 fetches them as a single page.
        Map<String, String> params = new HashMap<>();
        params.put("payerId", AppPrefs.getPersonId());
        params.put("includeBills", "true");
        params.put("queryType", "unpaid");
        params.put("operatorType", mType);

        params.put("pageSize", "999");
        params.put("isPage", "1");

        ApartmentApi.postMapRequest(activity, params, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                handleBills((ApiResult<PageData<OrderInfo>>) data);
            }

            protected void handleBills(ApiResult<PageData<OrderInfo>> response) {
                // Refresh state and old rows are cleared first, so every outcome starts from an
                // empty list. Each branch posts UnPayOrderListEvent for this type, and null orders
                // make the parent hide its total bar.
                setRefreshing(false);
                adapter.clear();
                if (response.isSuccess()) {
                    if (response.getData() != null
                            && response.getData().getList() != null
                            && !response.getData().getList().isEmpty()) {
                        mEmptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                        ArrayList<OrderInfo> orders = response.getData().getList();
                        adapter.setItems(orders);
                        EventBus.getDefault().post(new Event.UnPayOrderListEvent(orders, mType));
                    } else {
                        showNoBills();
                        EventBus.getDefault().post(new Event.UnPayOrderListEvent(null, mType));
                    }
                } else {
                    // A failed result shows the network error view, the same as a transport error.
                    mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                    EventBus.getDefault().post(new Event.UnPayOrderListEvent(null, mType));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                adapter.clear();
                setRefreshing(false);
                mEmptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
                EventBus.getDefault().post(new Event.UnPayOrderListEvent(null, mType));
            }
        });

    }

    private void showNoBills() {
        mEmptyLayout.setErrorType(EmptyLayout.NODATA);
        mEmptyLayout.setErrorMessage(UiUtils.getString(R.string.no_bills));
    }

    @Override
    protected View createContentView() {
        View root = inflateLayout(R.layout.fragment_order_listview);
        mListView = (ListView) root.findViewById(R.id.list_view);
        mListView.setDividerHeight(UiUtils.dpToPx(14));
        couponContainer = (LinearLayout) root.findViewById(R.id.container_card);
        couponContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coupon picker with the coupons currently held, which may be an empty
                // list.
                PageNavigator.openRnSelectCoupon(activity, JsonParser.toJsonString(coupons));
            }
        });
        infoText = (TextView) root.findViewById(R.id.tv_info);
        couponCountText = (TextView) root.findViewById(R.id.tv_count);
        return root;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectAll(Event.SelcteAllOrdersEvent event) {
        // Passes the parent's select-all state straight to the adapter.
        adapter.selectAll(event.isSelectAll());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWhenPaySuccess(Event.PayEvent event) {
        // On a successful payment the hosting activity is closed; the list is not reloaded.
        if (event.isPaySuccess()) {
            activity.finish();
        }
    }

    private void showCouponContainer(boolean status) {
        // The container is always shown; false also writes the no-coupon message, which callers
        // may overwrite afterwards.
        couponContainer.setVisibility(View.VISIBLE);
        if (!status) {
            couponCountText.setText("当前条件下，无可用优惠券");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reveiveCouponList(Event.SendCouponListEvent couponListEvent) {
        // Old coupons are dropped first so the picker never offers coupons from an earlier
        // selection.
        coupons.clear();

        LandlordUserCouponListVo couponData = couponListEvent.getCoupons();

        if (couponData != null && couponData.getCouponVos() != null) {
            ArrayList<LandlordUserCouponVo> tmpCoupon = couponData.getCouponVos().getList();
            if (tmpCoupon != null && !tmpCoupon.isEmpty()) {
                showCouponContainer(true);
                coupons.addAll(tmpCoupon);
                // The text fills in the count and the maximum discount: a count of 3 and a maximum
                // of "50" read as three usable coupons, up to 50 yuan off.
                couponCountText.setText(String.format("有%d张优惠券可用，最高优惠%s元", couponData.getCouponCnt(), couponData.getMaxMoney()));
            } else {
                showCouponContainer(false);
                // Without coupons, isSelected picks the text: false means no bills are selected,
                // and the no-coupon message is replaced by a prompt to choose bills first.
                if (!couponListEvent.isSelected()) {
                    couponCountText.setText("请先选择账单，再选择可用优惠券");
                }
            }
        } else {
            showCouponContainer(false);
            if (!couponListEvent.isSelected()) {
                couponCountText.setText("请先选择账单，再选择可用优惠券");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectedCoupon(Event.SelcteCouponEvent selcteCouponEvent) {
        int color;
        // A chosen coupon turns the info text orange and puts its landlord and amount in the count
        // text. Clearing the choice turns the info text gray and leaves the count text as it was.
        // The info text is emptied either way.
        if (null != selcteCouponEvent.getCoupon()) {
            color = UiUtils.getColor(R.color.main_orange);
            couponCountText.setText(String.format("%s给的%s元抵用券", selcteCouponEvent.getCoupon().getLandlordName(), selcteCouponEvent.getCoupon().getMoneyDesc()));
        } else {
            color = UiUtils.getColor(R.color.coupon_gray);
        }
        infoText.setTextColor(color);
        infoText.setText("");
    }


}
