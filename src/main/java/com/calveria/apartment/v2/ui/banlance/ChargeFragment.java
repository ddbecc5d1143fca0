/*
 * Lets the user pay an entered amount through one of two payment channels. loadData wires the
 * amount field so submit is enabled only when the field is non-empty, and makes the two radio
 * buttons exclusive. onClick maps the row taps to their radios and the button to submitPayment,
 * which validates the amount and picks the channel. Each channel asks the server for an order and
 * then passes its payload to PayManager with a ChargeResultHandler. A successful PayEvent closes
 * the activity.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.AliPayCore;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.WXPayCore;
import com.calveria.apartment.v2.payment.ChargeResultHandler;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.json.JsonParser;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.payment.PayManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFragment extends BaseFragment {

    @BindView(R.id.et_money)
    EditTextWithDelete mEtMoney;
    @BindView(R.id.rb_alipay)
    RadioButton mRbAlipay;
    @BindView(R.id.rl_alipay)
    RelativeLayout mRlAlipay;
    @BindView(R.id.rb_wxpay)
    RadioButton mRbWXpay;
    @BindView(R.id.rl_wxpay)
    RelativeLayout mRlWxpay;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge;
    }


    @Override
    protected void loadData() {

        // Keeps submit disabled while the field is empty; the content itself is checked later, in
        // submitPayment.
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                super.onTextChanged(s, start, before, count);

                mBtnSubmit.setEnabled(!StringUtils.isEmpty(mEtMoney.getText()));
            }
        });

        // Checking one radio unchecks the other, so at most one channel is selected. The isChecked
        // test stops the echo: unchecking fires this listener with false, which then does nothing.
        mRbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRbAlipay.isChecked()) {
                    mRbWXpay.setChecked(false);
                }
            }
        });

        mRbWXpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mRbWXpay.isChecked()) {
                    mRbAlipay.setChecked(false);
                }
            }
        });
    }

    @OnClick({R.id.rl_alipay, R.id.rl_wxpay, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_wxpay:
                // Tapping the whole row selects its radio, and the check listeners then keep the
                // choice exclusive.
                mRbWXpay.setChecked(true);
                break;
            case R.id.rl_alipay:
                mRbAlipay.setChecked(true);
                break;
            case R.id.btn_submit:
                submitPayment();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeCharge(Event.PayEvent event) {
        // Closes only on success; a failed payment leaves the form open.
        if (event.isPaySuccess()) {
            activity.finish();
        }
    }

    private void submitPayment() {
        float moneyValue;
        try {
            // Any text that cannot be parsed, such as "1.2.3", shows the invalid-amount toast and
            // stops.
            moneyValue = Float.parseFloat(mEtMoney.getText().toString());
        } catch (Exception e) {
            UiUtils.toastText(activity, UiUtils.getString(R.string.hint_right_money));
            return;
        }
        // Amounts under 0.01 are refused; for example, "0.001" parses but is rejected here. If
        // neither radio is checked, nothing happens. The server later receives the raw field text,
        // not moneyValue.
        if (moneyValue < 0.01f) {
            UiUtils.toastText(activity, UiUtils.getString(R.string.hint_money_so_less));
        } else if (mRbAlipay.isChecked()) {
            //alipay
            submitAliPay();
        } else if (mRbWXpay.isChecked()) {
            //wxpay
            submitWxPay();
        }

    }

    private void submitWxPay() {
        PageNavigator.showLoading(activity);
        // Loading is shown before the request and dismissed in both callbacks.
        ApartmentApi.payCustomer(activity, AppPrefs.getPersonId(), mEtMoney.getText().toString(), AppPrefs.getMobile(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object data) {
                // Unchecked cast: the callback is relied on to have parsed the data as WXPayCore.
                handleResponse((ApiResult<WXPayCore>) data);
            }

            protected void handleResponse(ApiResult<WXPayCore> data) {
                PageNavigator.dismissLoading();
                if (!data.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                } else {
                    // Turns the parsed WXPayCore back into JSON, because the WXPAY call is given a
                    // JSON string.
                    String gson = JsonParser.getGson().toJson(data.getData());
                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.WXPAY, gson, new ChargeResultHandler(activity));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // Dismissing before showing the error keeps the loading indicator from staying up.
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    private void submitAliPay() {
        PageNavigator.showLoading(activity);
        // Uses a different endpoint from submitWxPay, but sends the same person id, field text and
        // mobile number.
        ApartmentApi.submitPayment(activity, AppPrefs.getPersonId(), mEtMoney.getText().toString(), AppPrefs.getMobile(), new JsonResponseCallback() {


            @Override
            protected void onSuccess(Object data) {
                handleResponse((ApiResult<AliPayCore>) data);
            }

            protected void handleResponse(ApiResult<AliPayCore> data) {
                PageNavigator.dismissLoading();
                if (!data.isSuccess()) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_wrong_order));
                } else {
                    // For ALIPAY only the payInfo string from the order is passed on, unlike the
                    // whole-object JSON used for WXPAY.
                    PayManager.getInstance(activity).pay(activity, PayManager.PayChannel.ALIPAY, data.getData().getPayInfo(), new ChargeResultHandler(activity));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

}
