/*
 * Completes a login that the server refused for this device, by asking the user to confirm a
 * warning and then verify their identity. onCreate reads the account and password that
 * LoginActivity saved to AppPrefs, plus this device's id, and shows the warning. Confirming opens
 * an identity dialog; its input is sent with those credentials to the verification API. A verified
 * login saves the user info, syncs push tags, posts events that close both LoginActivity and this
 * activity, and broadcasts the user change. Cancelling logs out. adjustPendingRequests(true) in
 * onCreate is matched by adjustPendingRequests(false) in onDestroy.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.dialog.CheckIdentityDialog;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginCheckActivity extends BaseActivity {
    /**
     * Held in a field because the button listeners read its input text and dismiss it after a
     * verified login.
     */
    private CheckIdentityDialog identityDialog;

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on LoginActivity having written these values to AppPrefs before launching this
        // screen. They are captured as finals for the dialog listeners.
        final String account = AppPrefs.getLoginName();
        final String password = AppPrefs.getLoginPwd();
        final String deviceSign = SystemUtils.getUniqueId(this);
        showOtherDeviceWarning(account, password, deviceSign);
        // Paired with the false call in onDestroy, so finishing by event or by button both reach
        // the matching call.
        UnoContext.adjustPendingRequests(true);
    }


    private void showOtherDeviceWarning(final String account, final String password, final String deviceSign) {
        // Only the confirm choice is handled: the identity dialog opens after the user
        // acknowledges the other-device warning.
        DialogUtil.showConfirmOptional(this,
                UiUtils.getString(R.string.account_has_login_in_other_device),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showIdentityDialog(account, password, deviceSign);
                    }
                }, true);
    }

    private void showIdentityDialog(final String account, final String password, final String deviceSign) {
        identityDialog = new CheckIdentityDialog(this);
        identityDialog.setTitle(UiUtils.getString(R.string.plz_input_login_pwd));
        identityDialog.setTitle(UiUtils.getString(R.string.identify));
        // The cancel button logs out the half-finished session, returns to the main page and ends
        // this screen.
        identityDialog.setNegativeButton(UiUtils.getString(R.string.do_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UnoContext.getInstance().logout();
                dialog.dismiss();
                PageNavigator.openMain(LoginCheckActivity.this);
                LoginCheckActivity.this.finish();
            }
        });
        identityDialog.setPositiveButton(UiUtils.getString(R.string.do_sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An empty entry only shows a toast, and the dialog stays open for another try.
                if (StringUtils.isEmpty(identityDialog.getInputText())) {
                    UiUtils.showToastRes(R.string.input_idcard_number);
                } else {
                    PageNavigator.showLoading(LoginCheckActivity.this);
                    // The typed identity text is sent together with the stored account, password
                    // and device id.
                    ApartmentApi.verifyIdentity(LoginCheckActivity.this, account, password, deviceSign, identityDialog.getInputText(), new JsonResponseCallback() {
                        @Override
                        protected void onSuccess(Object response) {
                            handleResponse((ApiResult<CustomRegisterBean>) response);
                        }

                        @Override
                        protected void onError(VolleyError error) {
                            PageNavigator.dismissLoading();
                            PageNavigator.showError(error);
                        }

                        protected void handleResponse(ApiResult<CustomRegisterBean> response) {
                            // Dismissed before branching, so both a rejected and an accepted
                            // result clear the loading state.
                            PageNavigator.dismissLoading();
                            if (!response.isSuccess()) {
                                UiUtils.showToast(response.getMessage());
                            } else {
                                // handleLoginSuccess posts its events first, so LoginActivity is
                                // told to close before this dialog is dismissed and the activity
                                // finishes.
                                handleLoginSuccess(response.getData());
                                identityDialog.dismiss();
                                LoginCheckActivity.this.finish();
                            }
                        }
                    });
                }
            }
        });
        // Any cancel of the dialog ends the session and this screen without opening the main page,
        // unlike the cancel button.
        identityDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
                UnoContext.getInstance().logout();
                LoginCheckActivity.this.finish();
            }
        });
        identityDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for a non-repeated Back event consumes it, so Back does not
                // cancel the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
            }
        });
        identityDialog.show();
    }


    /**
     * Uses the same action string as LoginActivity's broadcast. LoginEvent is sticky, so late
     * subscribers still see the login.
     */
    private void broadcastLoginChange() {
        Intent intent = new Intent("com.calveria.apartment_.USER_CHANGE");
        sendBroadcast(intent);
        EventBus.getDefault().postSticky(new Event.LoginEvent());
    }

    private void handleLoginSuccess(CustomRegisterBean bean) {
        AccountIconUtils.saveUserInfo(bean);
        //登陆 成功后同步 tag
        PushTagManager.getInstance(this).syncTagsAndAlias();
        // This event makes LoginActivity finish, and CheckIdentifyStateEvent reaches close() here.
        // Both are plain posts, so only subscribers registered at this moment receive them.
        EventBus.getDefault().post(new Event.ChangeDeviceInLoginSuccessEvent());
        EventBus.getDefault().post(new Event.CheckIdentifyStateEvent());
        broadcastLoginChange();
    }

    /**
     * Closes on the CheckIdentifyStateEvent posted by handleLoginSuccess, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void close(Event.CheckIdentifyStateEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnoContext.adjustPendingRequests(false);
    }
}
