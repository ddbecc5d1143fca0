/*
 * A withdrawal screen that shows the withdrawable balance and the chosen payout account, checks
 * the typed amount and submits a transfer. A refresh loads the balance and the account list as two
 * parallel requests. The balance is stored in a field that the amount watcher checks, and the
 * default account is picked from the list. Submitting opens the pay password page. After
 * verification, either an event-bus event or a local broadcast calls doPickup, which posts the
 * transfer and shows the outcome. Card selections and card changes made on other pages arrive as
 * event-bus events that replace the selection or reload.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.bean.CustomAccountNumberBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.PickupInfo;
import com.calveria.apartment.v2.constant.Constants;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.BaseRefreshFragment;
import com.calveria.apartment.v2.widget.bounceloading.BounceLoadingDialog;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提现
 */

public class PickupFragment extends BaseRefreshFragment implements View.OnClickListener {
    /**
     * Last balance parsed from the server. The value -1 means not yet loaded; the amount watcher
     * then shows a toast instead of validating.
     */
    private double balance = -1;
    private TextView pickupInfoText;
    private Button mBtnSubmit;
    private EditTextWithDelete mEtMoney;
    private TextView accountText;
    /**
     * The account the withdrawal goes to. It is picked from the loaded list or replaced by a
     * selection event, and it is null when the customer has no accounts.
     */
    private CustomAccountNumberBean selectedAccount;
    private BounceLoadingDialog loadingDialog;

    /**
     * Result of the last amount check; it is combined with non-empty text to enable the submit
     * button.
     */
    private boolean amountValid = true;
    /**
     * Format string that receives the balance text, or "---" when the balance can't be parsed.
     */
    private String maxPickupFormat;

    @Override
    protected View createContentView() {
        View rootView=inflateLayout(R.layout.fragment_pickup);
        pickupInfoText = (TextView) rootView.findViewById(R.id.tv_pickup_info);
        mEtMoney = (EditTextWithDelete) rootView.findViewById(R.id.et_money);
        mBtnSubmit = (Button) rootView.findViewById(R.id.btn_submit);
        accountText = (TextView) rootView.findViewById(R.id.tv_account);

        // The account row opens account management; the submit button starts the
        // password-then-withdraw flow.
        rootView.findViewById(R.id.my_account_content).setOnClickListener(this);
        rootView.findViewById(R.id.btn_submit).setOnClickListener(this);
        return rootView;
    }

    @Override
    protected void initViews(View root) {
        super.initViews(root);

        maxPickupFormat=UiUtils.getString(R.string.max_pickup_format);
        loadingDialog=new BounceLoadingDialog(activity);
        // Validation runs after every edit. While the balance is unknown, it only shows a toast
        // and leaves the button state as it was. Otherwise the amount must parse, be at least 1
        // and not exceed the balance. For example, with a balance of 50, "20" passes while "60"
        // and "0.5" fail, and empty or non-numeric text fails parsing. Both range toasts show at
        // once when the balance itself is below 1, for example "0.8" against 0.5.
        mEtMoney.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //验证金额合法性
                if (balance == -1) {
                    UiUtils.showToast(UiUtils.getString(R.string.get_banlance_falied));
                } else {
                    try {
                        double money = Double.parseDouble(s.toString());
                        amountValid = true;
                        if (money > balance) {
                            amountValid = false;
                            UiUtils.showToast(UiUtils.getString(R.string.hint_input_money_error));
                        }
                        if (money < 1) {
                            amountValid = false;
                            UiUtils.showToast(UiUtils.getString(R.string.info_pickup_less_1));
                        }
                    } catch (Exception e) {
                        amountValid = false;
                    }
                    // The button is enabled only when there is text and the last check passed.
                    mBtnSubmit.setEnabled(!StringUtils.isEmpty(mEtMoney.getText()) && amountValid);
                }
            }
        });
    }

    /**
     * Called when the user picks a card on another page; it replaces the selection and redraws it
     * on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectCardEvent(Event.SelectAccountCardEvent event) {
        //切换账号卡（选择账号卡后返回）
        selectedAccount = event.getCard();
        showSelectedAccount(selectedAccount);
    }

    /**
     * Reloads both the balance and the accounts after cards were changed on another page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCardEvent(Event.RefreshAccountCardEvent event) {
        //账号卡变更，重新加载
        loadAccountData();
    }

    @Override
    public boolean handleRefresh() {
        PageNavigator.openPickupDetail(activity);
        return true;
    }
    /**
     * Sends two independent requests, one for the balance and one for the account list. Each
     * callback stops the refresh indicator, so whichever returns first clears it.
     */
    private void loadAccountData() {
        ApartmentApi.fetchDetailById(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object responseObject) {
                handleBalance((ApiResult<String>) responseObject);
            }

            protected void handleBalance(ApiResult<String> result) {
                setRefreshing(false);
                // On a null result or a non-zero error code, the old balance stays. A first
                // failure therefore leaves it at -1, and the amount watcher keeps reporting it.
                if (result == null || result.getErrorCode() != 0) {
                    UiUtils.toastText(activity, UiUtils.getString(R.string.get_banlance_falied));
                } else {
                    String b = result.getData();
                    // The raw server string is shown as is. If it doesn't parse, balance keeps its
                    // previous value and the text shows "---".
                    try {
                        balance = Double.parseDouble(b);
                        pickupInfoText.setText(String.format(maxPickupFormat, b));
                    } catch (Exception e) {
                        pickupInfoText.setText(String.format(maxPickupFormat, "---"));
                    }
                }
            }

            @Override
            protected void onError(VolleyError error) {
                setRefreshing(false);
                PageNavigator.showError(error);
            }
        });

        ApartmentApi.fetchCustomerAccounts(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object responseObject) {
                handleAccounts((ApiResult<List<CustomAccountNumberBean>>) responseObject);
            }

            protected void handleAccounts(ApiResult<List<CustomAccountNumberBean>> result) {
                setRefreshing(false);
                // On an error code or missing data, the current selection and its display are left
                // unchanged.
                if (result.getErrorCode() == 0 && result.getData() != null) {
                    if (!result.getData().isEmpty()) {
                        // Starts from the first account and switches to the first one whose
                        // isDefault converts to 1, so the default account wins over list order. An
                        // empty list clears the selection and blanks the account text.
                        selectedAccount = result.getData().get(0);
                        for (CustomAccountNumberBean accountNumberBean : result.getData()) {
                            if (1 == StringUtils.toInt(accountNumberBean.getIsDefault())) {
                                selectedAccount = accountNumberBean;
                                break;
                            }
                        }
                    } else {
                        selectedAccount = null;
                    }
                    showSelectedAccount(selectedAccount);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // A failed account load does nothing beyond stopping the refresh indicator.
                setRefreshing(false);
            }
        });
    }

    /**
     * Shows the account type label followed by the masked number, using the same masking as the
     * card list. For example, an Alipay account "13812345678" shows the Alipay label and then
     * "13******78". A null account clears the text.
     */
    private void showSelectedAccount(CustomAccountNumberBean selectedAccount) {
        if (selectedAccount != null) {
            String accountNumber = StringUtils.toString(selectedAccount.getAccountNumber());
            if (accountNumber.length() > 4) {
                accountNumber = accountNumber.substring(0, 2) + "******" + accountNumber.substring(accountNumber.length() - 2);
            } else if (accountNumber.length() > 1) {
                accountNumber = accountNumber.substring(0, 1) + "******" + accountNumber.substring(accountNumber.length() - 1);
            }
            String type = "";
            // Every type other than Alipay and WeChat shows the generic label.
            if (Constants.ACCOUNT_TYPE.ALIPAY.equals(selectedAccount.getAcctType())) {
                type = getString(R.string.alipay);
            } else if (Constants.ACCOUNT_TYPE.WEIXIN.equals(selectedAccount.getAcctType())) {
                type = getString(R.string.wechat);
            } else {
                type = UiUtils.getString(R.string.other);
            }
            accountText.setText(type + "" + accountNumber);
        } else {
            accountText.setText("");
        }
    }

    @Override
    public void onRefresh() {
        loadAccountData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_account_content:
                //提现账号管理
                PageNavigator.openAccountCards(activity, 0);
                break;
            case R.id.btn_submit:
                onSubmitClick();
                break;
        }
    }

    private void onSubmitClick() {
        // Without an account, the user is told to add one. Otherwise the pay password page opens,
        // and the actual request waits for its success signal.
        if (selectedAccount == null) {
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.info_pickup_account_notice));
        } else {
            //申请提现
            PageNavigator.openPayPwd(activity);
        }
    }

    /**
     * Sends the withdrawal for the amount text as typed. It relies on selectedAccount being
     * non-null, which onSubmitClick checks before the password page can open.
     */
    private void doPickup() {
        loadingDialog.show();
        String type = "";
        // Account types other than Alipay and WeChat leave the channel as an empty string.
        if (Constants.ACCOUNT_TYPE.ALIPAY.equals(selectedAccount.getAcctType())) {
            type = Constants.CARD_CHANNEL.ALIPAY;
        } else if (Constants.ACCOUNT_TYPE.WEIXIN.equals(selectedAccount.getAcctType())) {
            type = Constants.CARD_CHANNEL.WX;
        }
        ApartmentApi.applyTransfer(activity,
                AppPrefs.getPersonId(),
                mEtMoney.getText().toString(),
                type,
                StringUtils.toString(selectedAccount.getOpenId()),
                selectedAccount.getName(),
                selectedAccount.getAccountNumber(), new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(Object responseObject) {
                        handlePickupResult((ApiResult<PickupInfo>) responseObject);
                    }

                    protected void handlePickupResult(ApiResult<PickupInfo> result) {
                        loadingDialog.dismiss();
                        // On success, the confirm dialog shows the delay in days from the
                        // response, and confirming finishes the host activity. Otherwise the
                        // server's message is shown.
                        if (result.isSuccess()) {
                            DialogUtil.showMessageWithConfirm(activity, UiUtils.getString(R.string.info_pickup_title),
                                    String.format(UiUtils.getString(R.string.info_pickup_notice), StringUtils.toString(result.getData().delayDays)), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    PickupFragment.this.activity.finish();
                                }
                            });
                        } else {
                            DialogUtil.showNotice(activity, result.getMessage());
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // The loading dialog is dismissed on both the success and the error path,
                        // so it never stays on screen after a reply.
                        loadingDialog.dismiss();
                        PageNavigator.showError(error);
                    }
                });
    }

    /**
     * One of two signals sent after the pay password is verified; either one starts doPickup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pickByCharge(Event.VertifyPayPwdSuccessEvent event) {
        doPickup();
    }

    @Override
    protected void loadData() {
        // Registers for the local broadcast sent after a correct pay password, the other trigger
        // for doPickup; onDestroy unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.calveria.apartment_ACTION_PAYPWD_RIGHT");
        LocalBroadcastManager.getInstance(activity).registerReceiver(payPwdReceiver, filter);
    }

    private final BroadcastReceiver payPwdReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the matching action starts a withdrawal.
            if ("com.calveria.apartment_ACTION_PAYPWD_RIGHT".equals(intent.getAction())) {
                doPickup();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver added in loadData so a later broadcast can no longer reach this
        // destroyed fragment.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(payPwdReceiver);
    }
}
