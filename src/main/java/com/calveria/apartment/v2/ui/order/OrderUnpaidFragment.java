/*
 * Shows the unpaid total, a select-all checkbox and a pay button above a child list of unpaid
 * orders, and gathers the chosen bills for payment. loadData adds OrderUnpaidListFragment for the
 * same bill type. Full loads then arrive as UnPayOrderListEvent and selection changes as
 * SelctedOrderListEvent. Both handlers recompute the total, rebuild the bill lists and request
 * usable coupons, whose outcome goes out as SendCouponListEvent. The coupon the user picks arrives
 * as SelcteCouponEvent, and its id is sent with the bills when paying.
 */
package com.calveria.apartment.v2.ui.order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.LandlordUserCouponListVo;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.bean.SubmitBillCardInfo;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.ErrorMessages;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 未缴账单页面
* 费用来源于账单列表，每次选中的账单变化时刷新金额
* 点击缴费按钮要跳转
*/

public class OrderUnpaidFragment extends BaseFragment {

    @BindView(R.id.tv_money) TextView mTvMoney;
    @BindView(R.id.btn_pay) Button mBtnPay;

    @BindView(R.id.topContainer) LinearLayout mTopContainer;

    @BindView(R.id.checkbox) CheckBox mCheckBox;
    @BindView(R.id.check_container) LinearLayout mCheckBoxLL;

    /**
     * Both lists are rebuilt on every order event: submitBills goes to the pay page, and
     * submitBillCards is serialized to JSON for the coupon query.
     */
    private ArrayList<SubmitBillInfo> submitBills;
    private ArrayList<SubmitBillCardInfo> submitBillCards;

    /**
     * -1 means no coupon; it is reset before each coupon request and set by receiveSelectedCoupon.
     */
    private int selectedCouponId = -1;

    private String mType;

    private String personId;//用户id

    /**
     * Number of orders in the last full load, used to tell whether the current selection covers
     * all of them.
     */
    private int mOrderCount;

    public static OrderUnpaidFragment newInstance(String mType) {
        OrderUnpaidFragment fragment = new OrderUnpaidFragment();
        Bundle bundle = new Bundle();
        bundle.putString("bill_type", mType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_unpay;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        mTopContainer.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        // mType must be read from the arguments before any event arrives, since both calMoney
        // handlers call equals on it; newInstance always sets "bill_type".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("bill_type");
        }
        submitBills = new ArrayList<>();
        submitBillCards = new ArrayList<>();

        addListFragment();
        personId = AppPrefs.getPersonId();
    }

    private void addListFragment() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        OrderUnpaidListFragment fg = OrderUnpaidListFragment.newInstance(mType);
        // The tag check by class name keeps a second list fragment from being added when the child
        // manager already holds one, for example after recreation. commitAllowingStateLoss lets
        // the commit go through even after state was saved.
        if (fm.findFragmentByTag(fg.getClass().getName()) == null) transaction.add(R.id.detailContaint, fg, fg.getClass().getName());
        transaction.commitAllowingStateLoss();
    }


    /**
     * 1.  加载账单
     * 2.  组装数据
     *
     * @param orderListEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calMoney(Event.UnPayOrderListEvent orderListEvent) {
        String type = orderListEvent.getType();
        if (mType.equals(type)) {
            List<OrderInfo> orders = orderListEvent.getOrderList();
            // After a full load everything counts as selected: the box is ticked, paying is
            // enabled and the total covers all orders. An empty or null list only hides the top
            // bar and returns before collectBills, so the collected bills and coupons are left
            // untouched.
            mOrderCount = orders == null ? 0 : orders.size();
            if (orders == null || orders.isEmpty()) {
                mTopContainer.setVisibility(View.GONE);
                return;
            }
            mTopContainer.setVisibility(View.VISIBLE);
            mCheckBox.setChecked(true);
            mBtnPay.setEnabled(true);
            mTvMoney.setText(calcUnpaidTotal(orders) + UiUtils.getString(R.string.money_unit));
            collectBills(orders);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calMoney(Event.SelctedOrderListEvent orderListEvent) {
        String type = orderListEvent.getType();
        if (mType.equals(type)) {
            List<OrderInfo> orders = orderListEvent.getOrderList();

            if (orders == null || orders.isEmpty()) {
                mCheckBox.setChecked(false);
                mBtnPay.setEnabled(false);
            } else {
                // The box is ticked when at least as many orders are selected as were loaded: 3 of
                // 3 ticks it, 2 of 3 clears it. An empty selection disables paying, but the total
                // (0.0) and bill collection still run.
                mCheckBox.setChecked(orders.size() >= mOrderCount);
                mBtnPay.setEnabled(true);
            }
            double money = calcUnpaidTotal(orders);
            mTvMoney.setText(money + UiUtils.getString(R.string.money_unit));
            collectBills(orders);
        }
    }

    /**
     * Clears both lists first so they mirror only the latest orders, then adds one entry per bill
     * across all orders. With any bills a coupon query follows. With none, SendCouponListEvent
     * carries null coupons and false, meaning no bill is selected.
     */
    private void collectBills(List<OrderInfo> orders) {
        submitBills.clear();
        submitBillCards.clear();
        if (orders != null && !orders.isEmpty()) {
            for (OrderInfo order : orders) {
                for (BillInfo billInfo : order.bills) {
                    SubmitBillInfo tmp = new SubmitBillInfo(billInfo.billId, billInfo.notPaidAmountDb, billInfo.billSubject, billInfo.scopeId);
                    submitBills.add(tmp);
                    SubmitBillCardInfo t = new SubmitBillCardInfo(billInfo.billId, billInfo.notPaidAmountDb, billInfo.billSubject);
                    submitBillCards.add(t);
                }
            }

        }

        if (!submitBillCards.isEmpty()) {
            String url = JsonParser.getInstance().toJson(submitBillCards);
            loadCoupons(personId, url);
        } else {
            EventBus.getDefault().post(new Event.SendCouponListEvent(null, false));
        }
    }

    /**
     * Sums the unpaid amounts with BigDecimal, skipping any amount the constructor rejects, then
     * rounds half up to two places: 1.125 plus 2 gives 3.125, which becomes 3.13. The result is a
     * double, so 3.10 is displayed as "3.1" before the money unit.
     */
    private double calcUnpaidTotal(List<OrderInfo> orders) {
        double money;
        if (orders == null || orders.isEmpty()) {
            money = 0.00;
        } else {
            BigDecimal total = new BigDecimal(0);
            for (OrderInfo orderInfo : orders) {
                for (BillInfo billInfo : orderInfo.bills) {
                    BigDecimal temp;
                    try {
                        temp = new BigDecimal(billInfo.notPaidAmountDb);
                    } catch (NumberFormatException ex) {
                        continue;
                    }
                    total = total.add(temp);
                }
            }
            money = total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        return money;

    }


    @OnClick({R.id.btn_pay, R.id.check_container})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_container:
                toggleSelectAll();
                break;
            case R.id.btn_pay:
                goToPay();
                break;
            default:
                break;

        }

    }

    private void goToPay() {
        // Nothing happens without collected bills; otherwise the pay page gets the bills and the
        // coupon id, which is -1 when none is chosen.
        if (null == submitBills || submitBills.isEmpty()) return;
        PageNavigator.openPay(activity, submitBills, selectedCouponId);
    }

    private void toggleSelectAll() {
        // Flips the box itself and broadcasts the new state, which the list fragment hands to its
        // adapter.
        boolean isChecked = !mCheckBox.isChecked();
        mCheckBox.setChecked(isChecked);
        EventBus.getDefault().post(new Event.SelcteAllOrdersEvent(mCheckBox.isChecked()));
    }

    /**
     * 请求优惠券
     *
     * @param url
     */
    private void loadCoupons(String personId, String url) {
        // Any earlier coupon choice is dropped because it was made for a different set of bills.
        selectedCouponId = -1;
        ApartmentApi.fetchUsableCoupon(
                activity,
                personId,
                url,
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object data) {
                        // The callback data is cast unchecked; it must be an ApiResult of
                        // LandlordUserCouponListVo.
                        handleCouponResponse((ApiResult<LandlordUserCouponListVo>) data);
                    }

                    protected void handleCouponResponse(ApiResult<LandlordUserCouponListVo> response) {
                        // A missing level or an empty coupon list is reported as null coupons; the
                        // true flag marks that bills were selected.
                        if (response.isSuccess()
                                && response.getData() != null
                                && response.getData().getCouponVos() != null
                                && response.getData().getCouponVos().getList() != null
                                && !response.getData().getCouponVos().getList().isEmpty()) {
                            EventBus.getDefault().post(new Event.SendCouponListEvent(response.getData(), true));
                        } else {
                            EventBus.getDefault().post(new Event.SendCouponListEvent(null, true));
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // A failure shows the error as a toast and still posts null coupons with
                        // true, so the list shows its no-coupon state.
                        UiUtils.showToast(ErrorMessages.getErrorMessage(error));
                        EventBus.getDefault().post(new Event.SendCouponListEvent(null, true));
                    }

                });
    }


    /**
     * 接手到优惠券信息
     *
     * @param selcteCouponEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectedCoupon(Event.SelcteCouponEvent selcteCouponEvent) {
        // A null coupon means the choice was cleared, so the id falls back to -1.
        if (null != selcteCouponEvent.getCoupon()) {
            selectedCouponId = selcteCouponEvent.getCoupon().getId();
        } else {
            selectedCouponId = -1;
        }
    }


}
