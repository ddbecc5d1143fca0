/*
 * Shows the pay bar for unpaid bills of one type, with a child list fragment added below it. Two
 * EventBus handlers, each filtered by the type from the arguments, update the total, the pay
 * button and submitBills as orders or bills are selected. submitBills is the state shared between
 * those handlers and payBill, which uses the first entry to decide whether to ask the server for a
 * pay mode before opening a payment page. newInstance must be used so loadData finds the type, and
 * the handlers call mType.equals, so they rely on loadData having run.
 */
package com.calveria.apartment.v2.ui.order.yj;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.BillInfo;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.OrderInfo;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.UiUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YJOrderUnpaidFragment extends BaseFragment {

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.topContainer)
    LinearLayout mTopContainer;

    private String mType;
    private ArrayList<SubmitBillInfo> submitBills;

    /**
     * The type is stored under "bill_type" and read back in loadData; the same type is passed to
     * the child list and used to filter events.
     */
    public static YJOrderUnpaidFragment newInstance(String type) {
        YJOrderUnpaidFragment fragment = new YJOrderUnpaidFragment();
        Bundle b = new Bundle();
        b.putString("bill_type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bill_unpay_yj;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // The total and pay bar stay hidden until an order event with a non-empty selection
        // arrives.
        mTopContainer.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        if (null != args) {
            mType = args.getString("bill_type");
        }
        // Created in loadData, so the handlers and payBill rely on this having run first.
        submitBills = new ArrayList<>();

        addListFragment();
    }

    private void addListFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        YJOrderUnpaidListFragment fragment = YJOrderUnpaidListFragment.newInstance(mType);
        // A list fragment restored by the child fragment manager is kept, so only one is added.
        if (getChildFragmentManager().findFragmentByTag(fragment.getClass().getName()) == null) {
            ft.add(R.id.detailContaint, fragment,
                    fragment.getClass().getName());
        }
        // commitAllowingStateLoss lets the commit go through even after the state is saved, though
        // the change can then be lost when the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calMoney(Event.UnPayOrderListEvent event) {
        // Events for other bill types are ignored, so several of these fragments can listen at
        // once.
        if (mType.equals(event.getType())) {

            List<OrderInfo> selectedOrders = event.getOrderList();
            if (null != selectedOrders && !selectedOrders.isEmpty()) {
                mTopContainer.setVisibility(View.VISIBLE);
                mBtnPay.setEnabled(true);

                List<BillInfo> mSelectedBills = new ArrayList<>();
                // Only the first bill is used, the one the list shows checked by default. Orders
                // without bills are skipped.
                for (OrderInfo order : selectedOrders) {
                    if (!order.bills.isEmpty()) {
                        mSelectedBills.add(order.bills.get(0));
                        break;
                    }
                }

                // If every selected order has no bills, the list is empty, the total shows 0.0 and
                // submitBills ends up empty, so the enabled pay button then does nothing in
                // payBill.
                double sum = sumAmount(mSelectedBills);
                mTvMoney.setText(sum + UiUtils.getString(R.string.money_unit));

                buildSubmitBills(mSelectedBills);

            } else {
                // An empty selection only hides the bar; the pay button state and submitBills are
                // left as they were.
                mTopContainer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void calMoney(Event.SelctedBillListEvent event) {
        if (mType.equals(event.getType())) {

            List<BillInfo> selectedBills = event.getBillList();
            // Here the button follows the selection, and the total is recomputed even for an empty
            // selection, giving 0.0.
            if (null != selectedBills && !selectedBills.isEmpty()) {
                mBtnPay.setEnabled(true);
            } else {
                mBtnPay.setEnabled(false);
            }

            double sum = sumAmount(selectedBills);
            mTvMoney.setText(sum + UiUtils.getString(R.string.money_unit));

            buildSubmitBills(selectedBills);
        }
    }

    /**
     * Replaces the contents each time, so submitBills mirrors the latest event; null or empty
     * input leaves it empty.
     */
    private void buildSubmitBills(List<BillInfo> billList) {
        submitBills.clear();
        if (billList == null || billList.isEmpty()) {
            return;
        }

        for (BillInfo bill : billList) {
            submitBills.add(new SubmitBillInfo(bill.billId,
                    bill.notPaidAmountDb, bill.billSubject, bill.scopeId));
        }
    }

    /**
     * Sums the unpaid amounts in BigDecimal, so the additions are exact before a single half-up
     * rounding to two places; for example, 0.125 and 1 give 1.125, which becomes 1.13. A bill
     * whose amount makes the BigDecimal constructor throw NumberFormatException is left out, and a
     * null or empty list gives 0.0.
     */
    private double sumAmount(List<BillInfo> bills) {
        BigDecimal total = new BigDecimal(0);
        double amount = 0.0;
        if (bills != null && !bills.isEmpty()) {
            for (BillInfo bill : bills) {
                try {
                    BigDecimal s = new BigDecimal(bill.notPaidAmountDb);
                    total = total.add(s);
                } catch (NumberFormatException e) {
                    continue;
                }
            }
            amount = total.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }

        return amount;
    }

    @OnClick(R.id.btn_pay)
    public void onClick(View view) {
        payBill();
    }

    private void payBill() {
        // Nothing happens until an event has filled submitBills.
        if (submitBills == null || submitBills.isEmpty()) {
            return;
        }

        // Only the first bill decides the route, and it is the one passed to the special pay page.
        final SubmitBillInfo billInfo = submitBills.get(0);

        // Only this bill subject goes through the pay-mode check; every other subject opens the
        // general pay page with all submitted bills.
        if ("10000".equals(billInfo.billSubject)) {
            PageNavigator.showLoading(activity);
            ApartmentApi.fetchPayMode(activity, billInfo.roomId, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object response) {
                    handleResult((ApiResult) response);
                }

                protected void handleResult(ApiResult<Boolean> response) {
                    PageNavigator.dismissLoading();
                    // The special page opens only when the call succeeds and its data is true; a
                    // failed result or false data falls back to the general pay page with all
                    // bills.
                    boolean yesOne = response.isSuccess() && response.getData();
                    if (yesOne) {
                        PageNavigator.openYjPay(activity, billInfo);
                    } else {
                        PageNavigator.openPay(activity, submitBills, -1);
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    // A network error also falls back to the general pay page, after the loading
                    // view is dismissed.
                    PageNavigator.dismissLoading();
                    PageNavigator.openPay(activity, submitBills, -1);
                }
            });
        } else {
            PageNavigator.openPay(activity, submitBills, -1);
        }
    }

}
