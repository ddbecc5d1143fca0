/*
 * Lets the user top up a prepaid account for the user id passed in, paying by Alipay, by WeChat
 * Pay, or from the balance fetched for the stored person id. onCreate reads user_id and center_id
 * from the arguments. initViews then starts two requests: one loads the center's price presets
 * into the price chooser, the other loads the balance into the total text and the chooser. Tapping
 * a row checks one radio button, clears the other two and sets the chooser's charge mode; submit
 * validates the amount and branches on the checked button. The balance path first checks the pay
 * password, and a broadcast or a VertifyPayPwdSuccessEvent then runs chargeByBalance, whose
 * PayEvent leads to the success dialog.
 */
package com.calveria.apartment.v2.ui.prepay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AliPayCore;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PaymentChannel;
import com.calveria.apartment.v2.bean.PrepayPriceInfo;
import com.calveria.apartment.v2.bean.WXPayCore;
import com.calveria.apartment.v2.payment.ChargeResultHandler;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;
import com.calveria.payment.PayManager;
import com.calveria.apartment.v2.widget.bounceloading.BounceLoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrepayChargeFragment extends BaseFragment {

    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWXpay;
    @BindView(R.id.rl_wxpay)
    RelativeLayout mRlWxpay;
    @BindView(R.id.rb_charge)
    RadioButton mRbCharge;
    @BindView(R.id.rl_charge)
    RelativeLayout mRlCharge;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.priceChooser)
    PrepayPriceChooser mPriceChooser;

    @BindView(R.id.total)
    TextView mIvTotal;
    /**
     * Set by loadBalance: true when the balance parses to an integer of 0 or less, false when it
     * is above 0. It stays false if the balance never arrives or isn't a whole number. It is only
     * passed on in charge mode.
     */
    private boolean balanceEmpty;

    /**
     * Both ids stay null when the fragment has no arguments, and are passed to the API calls as
     * they are.
     */
    private String centerId;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prepay;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getString("user_id");
            centerId = getArguments().getString("center_id");
        }
    }

    /**
     * Only chargeByBalance uses this dialog; the two external payment paths use PageNavigator's
     * loading indicator instead.
     */
    private BounceLoadingDialog loadingDialog;
    @Override
    protected void initViews(View root) {
        loadingDialog = new BounceLoadingDialog(activity);
        // When a radio button itself is tapped, these two listeners keep Alipay and WeChat from
        // both being checked; they leave mRbCharge alone, which only the select methods clear.
        mRbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRbAlipay.isChecked())
                    mRbWXpay.setChecked(false);
            }
        });
        mRbWXpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRbWXpay.isChecked())
                    mRbAlipay.setChecked(false);
            }
        });
        mPriceChooser.setOnPriceItemClickListener(new PrepayPriceChooser.OnPriceItemClickListener() {
            @Override
            public void onPriceItemClick(int price, boolean isTotal) {
                // A preset is written as its integer, so 50 becomes "50". The total item copies
                // whatever text loadBalance last put in mIvTotal; the setSelection below then puts
                // the caret at the end, index 2 for "50".
                String value;
                if (!isTotal) {
                    value = String.valueOf(price);
                } else {
                    value = mIvTotal.getText().toString();
                }
                mPriceChooser.getInputPriceText().setText(value);
                mPriceChooser.getInputPriceText().setSelection(value.length());
            }
        });
        // Both requests are asynchronous and unordered, so balanceEmpty and the total text are
        // only meaningful once loadBalance has answered.
        loadPriceInfo();
        loadBalance();
    }

    private void loadPriceInfo() {
        ApartmentApi.fetchCenterDetail(activity, centerId, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<PrepayPriceInfo> response) {
                // A failed or empty response and any network error are ignored, so the chooser
                // keeps the state its layout gave it.
                if (response.isSuccess() && response.getData() != null) {
                    mPriceChooser.setPriceDetail(response.getData());
                }
            }

            @Override
            protected void onError(VolleyError error) {

            }
        });
    }

    private void selectCharge() {
        applyChargeMode();
    }


    @OnClick({R.id.rl_wxpay, R.id.rl_alipay, R.id.rl_charge, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_wxpay:
                selectWxpay();
                break;
            case R.id.rl_alipay:
                selectAlipay();
                break;
            case R.id.rl_charge:
                selectCharge();
                break;
            case R.id.btn_submit:
                submitPayment();
                break;
        }
    }

    private void loadBalance() {
        ApartmentApi.fetchDetailById(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<String> response) {
                // On failure the total text keeps its layout value, so the charge-path checks
                // later compare against that text.
                if (!response.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_banlance_falied));
                } else {
                    if (response.getData() != null) {
                        String money = StringUtils.toString(response.getData());
                        mIvTotal.setText(money);
                        mPriceChooser.setTotalMoney(money);
                        try {
                            // For "0" the flag becomes true and for "30" false; for "30.5"
                            // parseInt throws, and the flag keeps its earlier value.
                            int can = Integer.parseInt(money);
                            balanceEmpty = (can > 0) ? false : true;
                        } catch (Exception e) {
                            // a balance that is not a whole number leaves the flag unchanged
                        }
                    }
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // A network error falls back to Alipay, so a payment method is checked and the
                // submit state is recomputed.
                selectAlipay();
            }
        });
    }

    private void selectAlipay() {
        mRbWXpay.setChecked(false);
        mRbAlipay.setChecked(true);
        mRbCharge.setChecked(false);
        // The external channels always pass false for the empty-balance argument; only
        // applyChargeMode passes balanceEmpty.
        mPriceChooser.setChargeMode(false, false);
        updateSubmitState();
    }

    private void applyChargeMode() {
        mRbCharge.setChecked(true);
        mRbWXpay.setChecked(false);
        mRbAlipay.setChecked(false);
        mPriceChooser.setChargeMode(true, balanceEmpty);
        updateSubmitState();
    }

    private void selectWxpay() {
        mRbAlipay.setChecked(false);
        mRbWXpay.setChecked(true);
        mRbCharge.setChecked(false);
        mPriceChooser.setChargeMode(false, false);
        updateSubmitState();
    }

    private void submitPayment() {
        // Empty or non-numeric input makes parseFloat throw, which is reported as an invalid
        // amount.
        float price = 0;
        try {
            price = Float.parseFloat(getInputPrice());
        } catch (Exception e) {
            UiUtils.toastText(activity, UiUtils.getString(R.string.hint_right_money));
            return;
        }
        // Zero, negative values and amounts such as 0.005 are all rejected.
        if (price < 0.01F) {
            UiUtils.toastText(activity, UiUtils.getString(R.string.hint_money_so_less));
            return;
        }

        // Charge mode compares the input with the displayed balance: an input of 120 against 100
        // stops here, while 100 against 100 goes on. If the balance text doesn't parse, for
        // example before it has loaded, submission stops without a message.
        if (mRbCharge.isChecked()) {
            try {
                double money = 0.0;
                money = Double.parseDouble(mIvTotal.getText().toString());
                double input = Double.parseDouble(getInputPrice());
                if (input > money) {
                    UiUtils.showToast(UiUtils.getString(R.string.less_money_2_recharge));
                    return;
                }
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                return;
            }
            // The balance isn't charged here; the charge only starts after pay-password
            // verification reports back.
            checkPayPwdThenCharge();
        }
        else if (mRbAlipay.isChecked())
            payWithAlipay();
        else if (mRbWXpay.isChecked())
            payWithWechat();
    }

    private void payWithWechat() {
        PageNavigator.showLoading(activity);
        // The server creates a WeChat recharge order; its payload is turned back into JSON with
        // the shared Gson and handed to PayManager, and ChargeResultHandler receives the result.
        // The loading indicator is dismissed on both success and error.
        ApartmentApi.recharge(activity, PaymentChannel.wechat, AppPrefs.getPersonId(), userId, getInputPrice(), new JsonResponseCallback() {

            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<WXPayCore> response) {
                PageNavigator.dismissLoading();
                if (!response.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                } else {
                    String json = JsonParser.getGson().toJson(response.getData());
                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.WXPAY, json,
                            new ChargeResultHandler(activity));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    private void payWithAlipay() {
        PageNavigator.showLoading(activity);
        // Same flow as payWithWechat, except that the Alipay payInfo string is passed to
        // PayManager as it is.
        ApartmentApi.recharge(activity, PaymentChannel.ali, AppPrefs.getPersonId(), userId, getInputPrice(), new JsonResponseCallback() {

            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<AliPayCore> response) {
                PageNavigator.dismissLoading();
                if (!response.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                } else {
                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.ALIPAY,
                            response.getData().getPayInfo(), new ChargeResultHandler(activity));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    private void checkPayPwdThenCharge() {
        // Without a stored pay password a dialog appears whose onNegative opens login verification
        // with code 3, while onPositive does nothing. With one, the pay-password page opens, and
        // its success comes back through payPwdReceiver or payByCharge.
        if (!AppPrefs.hasPayPwd()) {
            DialogUtil.showCustomButtons(activity, UiUtils.getString(R.string.hint_set_paypwd_first), UiUtils.getString(R.string.cancel), UiUtils.getString(R.string.setting), new DialogUtil.DialogCallback() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                    PageNavigator.openLoginVerify(activity, 3);
                }
            });
        } else {
            PageNavigator.openPayPwd(activity);
        }
    }

    private void chargeByBalance() {
        loadingDialog.show();
        // The result is published as a PayEvent, which this fragment's close and the room list's
        // noticeSuccess receive. A rejected charge also shows the server message. A network error
        // posts no event.
        ApartmentApi.payByOperator(activity, AppPrefs.getPersonId(), userId, getInputPrice(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<String> response) {
                loadingDialog.dismiss();
                if (!response.isSuccess()) {
                    EventBus.getDefault().post(new Event.PayEvent(false));
                    UiUtils.showToast(response.getMessage());
                } else {
                    EventBus.getDefault().post(new Event.PayEvent(true));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                loadingDialog.dismiss();
                PageNavigator.showError(error);
            }
        });
    }

    /**
     * Each delivery of this broadcast, like each VertifyPayPwdSuccessEvent, starts its own
     * chargeByBalance request.
     */
    private final BroadcastReceiver payPwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.calveria.apartment_ACTION_PAYPWD_RIGHT".equals(intent.getAction())) {
                chargeByBalance();
            }
        }
    };

    @Override
    protected void loadData() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calveria.apartment_ACTION_PAYPWD_RIGHT");
        // The receiver registered here is removed in onDestroy, so broadcasts reach it for the
        // whole life of the fragment.
        LocalBroadcastManager.getInstance(activity).registerReceiver(payPwdReceiver, filter);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(payPwdReceiver);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(Event.PayEvent event) {
        // Only success shows the dialog; chargeByBalance has already shown the message for a
        // failure.
        if (event.isPaySuccess()) {
            showChargeSuccessDialog();
        }
    }

    private void showChargeSuccessDialog() {
        // onNegative opens the device page, then posts ClosePreListEvent so the room list's
        // activity finishes, then finishes this activity; onPositive does nothing more.
        DialogUtil.showCustomButtonsOptional(activity, "充值成功,前往使用设备",
                UiUtils.getString(R.string.cancel),
                UiUtils.getString(R.string.go_to_next),
                new DialogUtil.DialogCallback() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {
                        PageNavigator.openDevice(activity);
                        EventBus.getDefault().post(new Event.ClosePreListEvent());
                        activity.finish();
                    }
                }, true);
    }

    private String getInputPrice() {
        // Returns the raw, untrimmed text, which is empty when nothing has been typed.
        return mPriceChooser.getInputPriceText().getText().toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshByInput(Event.PrepayPriceListEvent event) {
        // The button is first enabled by the basic rule. In charge mode it is then disabled when
        // the event's value is above the balance, for example 150 against 100. A value that
        // doesn't parse leaves the button as updateSubmitState set it.
        updateSubmitState();
        if (mRbCharge.isChecked()) {
            try {
                double money = 0.0;
                money = Double.parseDouble(mIvTotal.getText().toString());
                double input = Double.parseDouble(event.isCan());
                if (input > money) {
                    UiUtils.showToast("超出最大可用余额，请重新输入");
                    mBtnSubmit.setEnabled(false);
                }
            } catch (Exception e) {
               com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payByCharge(Event.VertifyPayPwdSuccessEvent event) {
        chargeByBalance();
    }

    private void updateSubmitState() {
        // The button is enabled only when a method is checked and the input is non-empty; whether
        // the text is a number is checked only in submitPayment.
        boolean flag = (mRbAlipay.isChecked() || mRbCharge.isChecked() || mRbWXpay.isChecked()) && !StringUtils.isEmpty(getInputPrice());
        mBtnSubmit.setEnabled(flag);
    }
}
