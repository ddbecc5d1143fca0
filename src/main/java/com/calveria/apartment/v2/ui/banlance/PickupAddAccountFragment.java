/*
 * Adds a payout account for the current person, whose name comes from AppPrefs and is shown as not
 * editable. It submits the typed number as type "1066001" when Alipay is checked, and "1066002"
 * for WeChat. Alipay goes straight to confirmation. WeChat first fetches the app config, stores
 * the appid and api key in UnoContext and sends a WeChat authorization request; the openid then
 * arrives through TransWXOpenIdEvent, which starts the confirmation. After confirmation the code
 * fetches the existing accounts to decide whether the new one becomes the default, then calls
 * addBankAccount. On success it posts RefreshAccountListEvent, shows a toast and finishes.
 */
package com.calveria.apartment.v2.ui.banlance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CustomAccountNumberBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.bean.WXKeysBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @title 新增账户
 * @describe 新增账户
 */

public class PickupAddAccountFragment extends BaseFragment {
    @BindView(R.id.rg)
    RadioGroup rgb;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.number)
    EditText number;
    @BindView(R.id.btn_submit)
    Button btnOK;

    /**
     * Cached in initViews. It is shown on screen and also sent as the account holder's name in
     * addBankAccount.
     */
    private String personName;
    /**
     * Created lazily on the first WeChat authorization and reused afterwards.
     */
    private IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_accountcard;
    }

    @Override
    protected void initViews(View rootView) {
        personName = AppPrefs.getName();
        // Appends the cannot-modify notice directly after the name.
        name.setText(personName + UiUtils.getString(R.string.Info_cannot_modify));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOpenId(Event.TransWXOpenIdEvent event) {
        //true:支付宝
        boolean isAlipay = rgb.getCheckedRadioButtonId() == R.id.rb_alipay;
        // Submits only if WeChat is still checked when the openid arrives, so an event received
        // while Alipay is selected is ignored.
        if (!isAlipay) {
            submitAccount("1066002", event.getOpenId());
        }
    }

    @Override
    protected void initListeners() {
        // The submit button's enabled state follows the number field: it is enabled when the field
        // is non-empty and disabled when it is empty.
        number.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                btnOK.setEnabled(!StringUtils.isEmpty(s));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        boolean isAlipay = rgb.getCheckedRadioButtonId() == R.id.rb_alipay;
        // With WeChat selected, submission waits for the openid event that authWeChat eventually
        // triggers. With Alipay selected, it goes straight to confirmation with an empty openid.
        if (!isAlipay)
            ApartmentApi.fetchAppConfig(activity, new JsonResponseCallback() {
                @Override
                protected void onSuccess(Object obj) {
                    handleResult((ApiResult<WXKeysBean>) obj);
                }

                protected void handleResult(ApiResult<WXKeysBean> result) {
                    // A null result, a non-zero error code or null data ends the flow silently: no
                    // authorization and no message.
                    if (result != null && result.getErrorCode() == 0) {
                        WXKeysBean data = result.getData();
                        if (data != null) {
                            // The appid and api_key are stored in UnoContext before authorization
                            // begins.
                            UnoContext.setLockCode(data.getAppid());
                            UnoContext.setLockToken(data.getApi_key());
                            authWeChat(data);
                        }
                    }
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.showError(error);
                }
            });
        else
            submitAccount("1066001", "");
    }

    // 微信认证
    private void authWeChat(WXKeysBean data) {
        // Only the first call creates the API object; registerApp runs on every authorization.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(activity, data.getAppid(), true);
        }
        wxApi.registerApp(data.getAppid());
        // A missing WeChat app or a version below OPENID_SUPPORTED_SDK_INT only shows a notice.
        // Otherwise the auth request is sent.
        if (!wxApi.isWXAppInstalled()) {
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.install_wechat));
        } else if (wxApi.getWXAppSupportAPI() < Build.OPENID_SUPPORTED_SDK_INT) {
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.update_wechat));
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope requests user-info authorization. WeChat returns the state
            // string unchanged in its response.
            req.scope = "snsapi_userinfo";
            req.state = "calveria_pay-by WeChar";
            // The result is not returned here. It arrives asynchronously and ends up in the
            // TransWXOpenIdEvent handled by getOpenId.
            wxApi.sendReq(req); // 发送授权
        }
    }

    private void submitAccount(final String accountType, final String openId) {
        // Both the Alipay path and the WeChat path pass through here, so the user confirms before
        // anything is saved.
        confirmAddAccount(accountType, openId);
    }

    private void confirmAddAccount(final String accountType, final String openId) {
        DialogUtil.showCallbackDialog(activity,
                UiUtils.getString(R.string.if_add_account),
                new DialogUtil.DialogCallback() {
                    // Leaves without submitting.
                    @Override
                    public void onPositive() {

                    }

                    // Submission starts from this callback.
                    @Override
                    public void onNegative() {
                        PageNavigator.showLoading(activity);
                        ApartmentApi.fetchCustomerAccounts(activity,
                                AppPrefs.getPersonId(), new JsonResponseCallback() {

                                    @Override
                                    protected void onSuccess(Object obj) {
                                        handleResult((ApiResult<List<CustomAccountNumberBean>>) obj);
                                    }

                                    protected void handleResult(ApiResult<List<CustomAccountNumberBean>> result) {
                                        if (result.getErrorCode() == 0) {
                                            // Example: existing isDefault values "0" and "1" make
                                            // hasDefault true, so the new account is sent as
                                            // non-default. An empty or null list leaves it false,
                                            // so the new account becomes the default.
                                            boolean hasDefault = false;
                                            if (result.getData() != null && !result.getData().isEmpty())
                                                for (CustomAccountNumberBean accountCard : result.getData())
                                                    if (1 == StringUtils.toInt(accountCard.getIsDefault())) {
                                                        hasDefault = true;
                                                        break;
                                                    }
                                            // The number is read from the field at this moment,
                                            // not when the button was tapped. !hasDefault is
                                            // passed as the default flag.
                                            ApartmentApi.addBankAccount(activity, AppPrefs.getPersonId(),
                                                    personName, accountType, number.getText().toString(),
                                                    !hasDefault, openId,
                                                    new JsonResponseCallback() {
                                                        @Override
                                                        protected void onSuccess(Object obj) {
                                                            handleResult((ApiResult<String>) obj);
                                                        }

                                                        protected void handleResult(ApiResult<String> result) {
                                                            PageNavigator.dismissLoading();
                                                            if (result.getErrorCode() == 0) {
                                                                // The list fragment subscribes to this event and
                                                                // reloads, so the new account appears when this
                                                                // screen closes.
                                                                EventBus.getDefault().post(new Event.RefreshAccountListEvent());
                                                                UiUtils.showToast(UiUtils.getString(R.string.add_account_success));
                                                                activity.finish();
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

                                    @Override
                                    protected void onError(VolleyError error) {
                                        PageNavigator.dismissLoading();
                                        PageNavigator.showError(error);
                                    }
                                });
                    }
                });
    }
}
