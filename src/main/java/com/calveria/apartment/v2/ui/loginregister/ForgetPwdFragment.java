/*
 * Runs the reset-password form, which takes a mobile number, an SMS verification code and a new
 * password. loadData attaches text watchers that enable the verification-code button only while a
 * mobile number is entered, and the submit button only while all three fields are filled. Both
 * buttons route through onClick. requestVerifyCode asks the server to send a code, and
 * submitModifyPwd validates the form before calling resetPassword, then closes the activity when
 * the server reports success.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

public class ForgetPwdFragment extends BaseFragment {
    @BindView(R.id.btn_modifypwd)
    Button mBtnModifyPwd;
    @BindView(R.id.btn_vertifycode)
    TimeView mBtnVertifycode;
    @BindView(R.id.et_mobile)
    EditTextWithDelete mEtMobile;
    @BindView(R.id.et_password)
    EditTextWithDelete mEtPassword;
    @BindView(R.id.et_vertifycode)
    EditTextWithDelete mEtVertifycode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgetpwd;
    }

    @Override
    protected void loadData() {
        mEtMobile.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A change to the mobile number also rechecks the submit button, because the
                // mobile number is one of the three required fields.
                mBtnVertifycode.setEnabled(!StringUtils.isEmpty(mEtMobile.getText()));
                updateSubmitState();
            }
        });
        mEtVertifycode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });
        mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }
        });

        mBtnVertifycode.setEditText(mEtMobile);
    }

    private void updateSubmitState() {
        // This checks only that the fields are non-empty; format and length are checked on submit,
        // so the button can be enabled for a form that submitModifyPwd still rejects.
        mBtnModifyPwd.setEnabled(!StringUtils.isEmpty(mEtMobile.getText())
                && !StringUtils.isEmpty(mEtVertifycode.getText())
                && !StringUtils.isEmpty(mEtPassword.getText()));
    }

    /**
     * Receives clicks from both buttons and dispatches by view id.
     */
    @OnClick({R.id.btn_vertifycode, R.id.btn_modifypwd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_vertifycode:
                requestVerifyCode();
                break;
            case R.id.btn_modifypwd:
                submitModifyPwd();
                break;
            default:
                break;
        }
    }

    private void submitModifyPwd() {
        // Checks run in order and stop at the first failure with one toast: empty mobile, bad
        // mobile format, empty code, code under 6 characters, empty password, then password under
        // 6 characters. For example, code "1234" with a valid mobile fails at the code length
        // check.
        if (StringUtils.isEmpty(mEtMobile.getText())) {
            UiUtils.showToastRes(R.string.hind_mobile);
            return;
        } else if (!StringUtils.isMobile(mEtMobile.getText())) {
            UiUtils.showToastRes(R.string.hint_right_mobile);
            return;
        } else if (StringUtils.isEmpty(mEtVertifycode.getText())) {
            UiUtils.showToastRes(R.string.no_empty_vertifycode);
            return;
        } else if (mEtVertifycode.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_vertify_code);
            return;
        } else if (StringUtils.isEmpty(mEtPassword.getText())) {
            UiUtils.showToastRes(R.string.no_empty_pwd);
            return;
        } else if (mEtPassword.getText().length() < 6) {
            UiUtils.showToastRes(R.string.pwd_must_not_less_6);
            return;
        }

        // The loading indicator shown here is dismissed in both onResult and onError.
        PageNavigator.showLoading(activity);
        ApartmentApi.resetPassword(activity, mEtMobile.getText().toString(),
                mEtVertifycode.getText().toString(), mEtPassword.getText().toString(),
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(final Object baseData) {
                        // The callback hands back an Object, which is cast here to the
                        // ApiResult<String> that onResult expects.
                        onResult((ApiResult<String>) baseData);
                    }

                    protected void onResult(ApiResult<String> result) {
                        PageNavigator.dismissLoading();
                        // Any non-zero error code is a failure, and the server message is appended
                        // to the toast; 0 closes the screen.
                        if (result.getErrorCode() != 0) {
                            UiUtils.showToast(UiUtils.getString(R.string.modify_pwd_failed_with) + result.getMessage());
                        } else {
                            UiUtils.showToast(UiUtils.getString(R.string.modify_pwd_success));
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

    private void requestVerifyCode() {
        if (!StringUtils.isMobile(mEtMobile.getText())) {
            UiUtils.showToastRes(R.string.hint_right_mobile);
            return;
        }

        // The countdown starts before the request is sent and runs whatever the response turns out
        // to be.
        mBtnVertifycode.startCountDown();

        // After a code is requested, the mobile field stops taking focus and input moves to the
        // code field.
        mEtMobile.setFocusable(false);
        mEtVertifycode.setFocusable(true);
        ApartmentApi.requestCheckCode(activity, mEtMobile.getText().toString(),
                new JsonResponseCallback() {
                    @Override
                    protected void onSuccess(final Object response) {
                        onResult((ApiResult<String>) response);
                    }

                    protected void onResult(ApiResult<String> result) {
                        if (result.getErrorCode() != 0) {
                            UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + result.getMessage());
                        } else {
                            UiUtils.showToastRes(R.string.send_msg_success);
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // No loading indicator is shown for this request, so an error only needs a
                        // toast.
                        UiUtils.showToast(error.getMessage());
                    }
                });
    }
}
