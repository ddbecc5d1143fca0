/*
 * Signs a user in with a mobile number and a password bound to this device's unique id, and routes
 * to registration, password recovery or closing. Text watchers keep the account and password
 * fields in step with the inputs, and attemptLogin validates them before calling the login API. On
 * success the user info is saved, push tags are synced, a user-change broadcast and a sticky
 * LoginEvent are sent, and the screen closes. When the server answers with error code 43505, the
 * credentials are written to AppPrefs and LoginCheckActivity is started for a result. That
 * activity reads them back and can close this screen either by result or by event.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CustomRegisterBean;
import com.calveria.apartment.v2.bean.Event;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.utils.PushTagManager;
import com.calveria.apartment.v2.vendor.BaseActivity;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.ApiError;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.base.lib.TitleBar;
import com.calveria.common.util.PrefsUtils;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.SystemUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.userIcon)
    ImageView userIcon;
    @BindView(R.id.editMobile)
    EditTextWithDelete editAccount;
    @BindView(R.id.editPassword)
    EditTextWithDelete editPassword;
    @BindView(R.id.loginButton)
    Button loginButton;
    /**
     * Request code that ties the LoginCheckActivity launch to the check in onActivityResult.
     */
    private final int loginRequestCode = 199;

    /**
     * Mirrors the account input. It is set from the saved login name in loadData and then by the
     * text watcher on every edit.
     */
    private String account;
    /**
     * Only the password watcher assigns this, so it holds nothing until the user types.
     */
    private String password;
    /**
     * Device id read once in initViews and sent with each login and saved-credential flow, so the
     * server can tell which device is signing in.
     */
    private String deviceSign;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }

    @Override
    protected void initViews() {
        deviceSign = SystemUtils.getUniqueId(this);
    }

    @Override
    protected boolean useCustomTitleBar() {
        return false;
    }

    @Override
    protected void onSetupTitleBar(TitleBar titleBar) {
        titleBar.setTitleText(UiUtils.getString(R.string.title_fragment_login));
    }

    @Override
    protected void loadData() {
        // Prefills the last successful login name. setText also fires the watcher, which assigns
        // the same text to account again.
        account = AppPrefs.getLoginName();
        if (!StringUtils.isEmpty(account)) {
            editAccount.setText(account);
            // Puts the cursor after the prefilled text; for example, an 11-character number leaves
            // the caret at index 11.
            editAccount.setSelection(account.length());
        }
        // Returns unless the account field is empty while the password field holds text; only in
        // that case is a layout pass requested on the password field.
        if (!(StringUtils.isEmpty(editAccount.getText().toString()) && !StringUtils.isEmpty(editPassword.getText().toString()))) {
            return;
        }
        editPassword.forceLayout();
    }

    @Override
    protected void initListeners() {
        editAccount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                account = editAccount.getText().toString();
            }
        });

        editPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = editPassword.getText().toString();
            }
        });
    }

    /**
     * One handler serves the four clickable views; the clicks arrive through the view binding's
     * debouncing listeners.
     */
    @OnClick({R.id.loginButton, R.id.register, R.id.loginFail, R.id.close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginButton:
                attemptLogin();
                break;
            case R.id.register:
                PageNavigator.openRegister(this);
                break;
            case R.id.loginFail:
                PageNavigator.openForgetPassword(this);
                break;
            case R.id.close:
                LoginActivity.this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Called only after a successful server response, by which point handleResponse has already
     * saved the account and password.
     */
    private void handleLoginSuccess(CustomRegisterBean bean) {
        AccountIconUtils.saveUserInfo(bean);
        //登陆 成功后同步 tag
        PushTagManager.getInstance(this).syncTagsAndAlias();

        // Uses the same action string that LoginCheckActivity broadcasts, so receivers react alike
        // to a login from either screen.
        Intent intent = new Intent("com.calveria.apartment_.USER_CHANGE");
        sendBroadcast(intent);
        // Posted as sticky so that subscribers registered after this screen finishes still receive
        // the latest login.
        EventBus.getDefault().postSticky(new Event.LoginEvent());
        this.finish();
    }

    private void attemptLogin() {
        // Checks run in order and stop at the first failure: empty account, then non-mobile
        // account, then empty password. Only when all pass is the loading dialog shown and the
        // request sent.
        if (StringUtils.isEmpty(account)) {
            UiUtils.showToast(UiUtils.getString(R.string.input_username));
        } else if (!StringUtils.isMobile(account)) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_right_mobile));
        } else if (StringUtils.isEmpty(password)) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_input_pwd));
        } else {
            PageNavigator.showLoading(this);
            ApartmentApi.loginByDevice(this, account, password, deviceSign, new JsonResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    handleResponse((ApiResult<CustomRegisterBean>) response);
                }

                @Override
                protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    // Error 43505 is the one case not shown as an error. The current session is
                    // logged out and the typed credentials are saved, because LoginCheckActivity
                    // reads them from AppPrefs rather than from the intent.
                    if (error instanceof ApiError && ((ApiError) error).getResponseCode() == 43505) {
                        UnoContext.getInstance().logout();
                        AppPrefs.setLoginName(account);
                        AppPrefs.setLoginPwd(password);
                        Intent intent = new Intent(LoginActivity.this, LoginCheckActivity.class);
                        startActivityForResult(intent, loginRequestCode);
                    } else {
                        PageNavigator.showError(error);
                    }
                }

                public void handleResponse(ApiResult<CustomRegisterBean> response) {
                    // A failed result shows the server's message and keeps the user on this
                    // screen.
                    if (!response.isSuccess()) {
                        UiUtils.showToast(response.getMessage());
                    } else {
                        //保存登录相关的信息
                        if (!account.equals(AppPrefs.getLoginName())) {
                            //登录账号 与 上次登陆账号不一致 将房间 配置文件删除掉
                            PrefsUtils.remove(UiUtils.getContext(), "key_room_id");
                            PrefsUtils.remove(UiUtils.getContext(), "key_room_org_id");
                            PrefsUtils.remove(UiUtils.getContext(), "key_room_name");
                        }
                        // The comparison with the stored name must happen before these writes.
                        // Saving first would make every login look like the same account, and the
                        // previous account's room keys would survive.
                        AppPrefs.setLoginName(account);
                        AppPrefs.setLoginPwd(password);
                        PageNavigator.dismissLoading();
                        handleLoginSuccess(response.getData());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes only when LoginCheckActivity returns RESULT_OK for this request; otherwise the
        // login form stays open.
        if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    /**
     * Handles the ChangeDeviceInLoginSuccessEvent that LoginCheckActivity posts after identity
     * verification, and closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeSplash(Event.ChangeDeviceInLoginSuccessEvent event) {
        this.finish();
    }
}
