/*
 * Lets the user pay a list of bills from their account balance, Alipay or WeChat Pay, with an
 * optional coupon id taken from the page arguments. loadData shows the summed amount due and asks
 * for the balance. If the balance is smaller than the amount, or cannot be read, the selection
 * switches to Alipay. submit serializes the bills into billsJson, which every payment path then
 * sends. A balance payment goes through the pay-password screen first. A password broadcast or a
 * VertifyPayPwdSuccessEvent then triggers requestCharge. A successful charge posts a
 * PayEvent(true) and closes the activity.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AliPayCore;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.SubmitBillInfo;
import com.calveria.apartment.v2.bean.WXPayCore;
import com.calveria.apartment.v2.payment.PayResultHandler;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.utils.EventBusHelper;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.apartment.v2.widget.bounceloading.BounceLoadingDialog;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;
import com.calveria.payment.PayManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayFragment extends BaseFragment {

    @BindView(R.id.iv_money)
    TextView mIvMoney;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rb_charge)
    RadioButton mRbCharge;
    @BindView(R.id.total)
    TextView mIvTotal;
    /**
     * Bills passed in under the "data" argument. When this is null or empty, no amount is shown
     * and submit does nothing.
     */
    private List<SubmitBillInfo> mBills;
    /**
     * Holds only the bill details serialized as JSON. It is set in submit and reused later by
     * requestCharge, so a charge triggered before any submit sends whatever value it holds then.
     */
    private String billsJson;
    private BounceLoadingDialog loadingDialog;
    /**
     * Coupon id from the "coupon" argument. Bundle.getInt yields 0 when the key is absent.
     */
    private int couponId;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWXpay;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews(View view) {

        loadingDialog = new BounceLoadingDialog(activity);
        IntentFilter filter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroy, so it lives from view
        // creation until the fragment is destroyed.
        filter.addAction("com.calveria.apartment_ACTION_PAYPWD_RIGHT");

        LocalBroadcastManager.getInstance(activity).registerReceiver(payPwdReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(payPwdReceiver);
        super.onDestroy();
    }

    /**
     * Second entry point into requestCharge, besides the VertifyPayPwdSuccessEvent subscriber. It
     * reacts only to the password-confirmed action.
     */
    private final BroadcastReceiver payPwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.calveria.apartment_ACTION_PAYPWD_RIGHT".equals(intent.getAction())) {
                requestCharge();
            }
        }
    };

    @Override
    protected void loadData() {

        // The balance request is asynchronous. Its callback compares the balance against
        // mIvMoney's text as it is when the response arrives.
        fetchBalance();

        // The cast assumes the host activity is a SimpleBackActivity. Otherwise a
        // ClassCastException is thrown.
        Bundle args = ((SimpleBackActivity) activity).getPageArgs();
        mBills = args.getParcelableArrayList("data");
        couponId = args.getInt("coupon");
        if (mBills != null && !mBills.isEmpty()) {
            // The text is the double produced by calculateTotal, for example "19.85". The balance
            // check later parses it back with Double.parseDouble.
            mIvMoney.setText("" + this.calculateTotal(mBills));
        }
    }

    /**
     * Sums each bill's toPayAmount as a BigDecimal, to avoid binary rounding while adding, then
     * rounds half-up to two decimals. Example: "12.345", "abc" and "7.5" give 12.345 + 7.5 =
     * 19.845, which rounds to 19.85. An empty list gives 0.0.
     */
    private double calculateTotal(List<SubmitBillInfo> bills) {
        BigDecimal sum = new BigDecimal(0);
        for (SubmitBillInfo bill : bills) {
            BigDecimal decimal;
            try {
                decimal = new BigDecimal(bill.detail.toPayAmount);
            } catch (NumberFormatException ignored) {
                // A non-numeric amount is skipped rather than failing the whole total.
                continue;
            }
            sum = sum.add(decimal);
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    private void fetchBalance() {

        ApartmentApi.fetchDetailById(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onError(VolleyError error) {
                UiUtils.toastText(activity, (UiUtils.getString(R.string.get_banlance_falied)));
                checkAlipayOption();
            }

            @Override
            protected void onSuccess(Object response) {
                onBalanceResult((ApiResult<String>) response);
            }

            protected void onBalanceResult(ApiResult<String> response) {

                // A response that is not a success only shows a toast. Unlike the network-error
                // path, it leaves the current payment selection alone.
                if (!response.isSuccess()) {
                    UiUtils.toastText(activity, (UiUtils.getString(R.string.get_banlance_falied)));
                    return;
                } else {
                    mIvTotal.setText(response.getData());
                    try {
                        double num1 = Double.parseDouble(mIvTotal.getText().toString());

                        double num2 = Double.parseDouble(mIvMoney.getText().toString());

                        // The amount due (num2) is compared with the balance (num1). Example: a
                        // balance of "10.00" and an amount of "19.85" moves the selection to
                        // Alipay. An amount equal to the balance keeps the current option.
                        if (num2 > num1) {
                            checkAlipayOption();
                        }
                    } catch (Exception e) {
                        // A balance or amount that cannot be parsed also falls back to Alipay.
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                        checkAlipayOption();
                    }
                }
            }

        });
    }

    /**
     * The ids in the annotation are the views that ButterKnife's generated binding wires to this
     * method.
     */
    @OnClick({R.id.btn_submit, R.id.rl_charge, R.id.rl_alipay,R.id.rl_wxpay})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                submit();
                break;
            case R.id.rl_wxpay:
                checkWxpayOption();
                break;
            case R.id.rl_alipay:
                checkAlipayOption();
                break;
            case R.id.rl_charge:
                selectChargeOption();
                break;
        }
    }

    private void submit() {
        if (mBills == null || mBills.isEmpty()) return;
        List<Object> supplements = new ArrayList<>();
        for (SubmitBillInfo bill : mBills) {
            supplements.add(bill.detail);
        }
        // Only each bill's detail is serialized, not the whole SubmitBillInfo.
        billsJson = JsonParser.get().toJson(supplements);
        if (mRbCharge.isChecked()) {
            try {
                double num1 = Double.parseDouble(mIvTotal.getText().toString());

                double num2 = Double.parseDouble(mIvMoney.getText().toString());

                // This check repeats the one in fetchBalance at submit time. An amount above the
                // balance stops here with a toast.
                if (num2 > num1) {
                    UiUtils.showToast(UiUtils.getString(R.string.hint_not_enough_money));
                    return;
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                // Unparseable text stops the submit with no message; only the stack trace is
                // printed.
                return;
            }

            payWithCharge();
        } else if (mRbAlipay.isChecked()) {

            payWithAlipay();
        } else if (mRbWXpay.isChecked()) {
            payWithWxpay();
        }

    }

    private void payWithWxpay() {
        PageNavigator.showLoading(activity);
        // The order is created on the server first. The returned WXPayCore is then serialized back
        // to JSON and handed to PayManager for the WXPAY channel.
        ApartmentApi.createWxPayOrder(activity, AppPrefs.getPersonId(), billsJson, couponId, new JsonResponseCallback() {
            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }

            @Override
            protected void onSuccess(Object response) {
                onWxpayResult((ApiResult<WXPayCore>) response);
            }

            protected void onWxpayResult(ApiResult<WXPayCore> response) {
                PageNavigator.dismissLoading();
                // The loading indicator is dismissed before the result is checked, so it closes on
                // both outcomes.
                if (response.isSuccess()) {
                    // 调用微信支付
                    String json = JsonParser.get().toJson(response.getData());

                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.WXPAY, json, new PayResultHandler(activity));

                } else {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                }
            }

        });
    }

    private void payWithAlipay() {
        PageNavigator.showLoading(activity);
        ApartmentApi.createAliPayOrder(activity, AppPrefs.getPersonId(), billsJson, couponId, new JsonResponseCallback() {
            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }

            @Override
            protected void onSuccess(Object response) {
                onAlipayResult((ApiResult<AliPayCore>) response);
            }

            protected void onAlipayResult(ApiResult<AliPayCore> response) {
                PageNavigator.dismissLoading();
                // Both a success flag and non-null data are required, because getPayInfo is called
                // on the data.
                if (response.isSuccess() && response.getData() != null) {
                    // 调用支付宝支付

                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.ALIPAY, response.getData().getPayInfo(), new PayResultHandler(activity));

                } else {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                }
            }

        });
    }

    private void payWithCharge() {

        // With no payment password stored, a dialog is shown instead of the password screen. In
        // that dialog, the onNegative callback opens login verification with code 3.
        if (!AppPrefs.hasPayPwd()) {
            DialogUtil.showCustomButtonsOptional(activity, UiUtils
                            .getString(R.string.hint_set_paypwd_first),
                    UiUtils.getString(R.string.cancel),
                    UiUtils.getString(R.string.setting),
                    new DialogUtil.DialogCallback() {
                        @Override
                        public void onPositive() {
                        }

                        @Override
                        public void onNegative() {
                            PageNavigator.openLoginVerify(activity, 3);
                        }
                    });

        } else {

            // The actual charge starts only after the password is confirmed, through the broadcast
            // or the VertifyPayPwdSuccessEvent.
            PageNavigator.openPayPwd(activity);
        }
    }

    private void selectChargeOption() {
        checkChargeOption();
    }

    /**
     * The three check methods keep exactly one option checked by setting the other two buttons to
     * false.
     */
    private void checkChargeOption() {
        mRbCharge.setChecked(true);
        mRbWXpay.setChecked(false);
        mRbAlipay.setChecked(false);
    }

    private void checkAlipayOption() {

        mRbWXpay.setChecked(false);
        mRbAlipay.setChecked(true);
        mRbCharge.setChecked(false);
    }

    private void checkWxpayOption() {
        mRbAlipay.setChecked(false);
        mRbWXpay.setChecked(true);
        mRbCharge.setChecked(false);
    }

    /**
     * Sends billsJson and couponId to the balance-payment endpoint. The loading dialog is
     * dismissed on every outcome.
     */
    private void requestCharge() {

        loadingDialog.show();
        ApartmentApi.payWithBalance(activity, AppPrefs.getPersonId(), billsJson, couponId, new JsonResponseCallback() {

            @Override
            protected void onError(VolleyError error) {
                loadingDialog.dismiss();
                PageNavigator.showError(error);
            }

            @Override
            protected void onSuccess(Object response) {
                onChargeResult((ApiResult<String>) response);
            }

            protected void onChargeResult(ApiResult<String> response) {
                loadingDialog.dismiss();
                if (response.isSuccess()) {

                    // The activity is finished before the toast is shown. UiUtils.showToast does
                    // not take the activity as an argument.
                    EventBusHelper.post(new Event.PayEvent(true));
                    activity.finish();
                    UiUtils.showToast(UiUtils.getString(R.string.pay_success));

                } else {
                    // A failure posts PayEvent(false) and shows the server's own message.
                    EventBus.getDefault().post(new Event.PayEvent(false));
                    UiUtils.showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Returning true consumes the back press. The page closes only when the dialog's positive
     * action runs, which also posts PayEvent(false).
     */
    @Override
    public boolean handleBack() {
        DialogUtil.showCustomButtons(activity, UiUtils
                        .getString(R.string.hint_pay_later),
                UiUtils.getString(R.string.pay_later),
                UiUtils.getString(R.string.pay_continue),
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositive() {
                        activity.finish();
                        EventBus.getDefault().post(new Event.PayEvent(false));
                    }

                    @Override
                    public void onNegative() {
                    }
                });
        return true;
    }

    /**
     * Any successful PayEvent, including the one this fragment posts in requestCharge, finishes
     * the host activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payedSuccress(Event.PayEvent event) {
        if (event.isPaySuccess()){
            activity.finish();
        }
    }

    /**
     * Posted by the password screen after the server accepts the password, and leads straight to
     * the balance charge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payByCharge (Event.VertifyPayPwdSuccessEvent event){
        requestCharge();
    }
}
