/*
 * Screen that changes the payment password using the old password. It shows the stored mobile
 * number, requests a code, validates three inputs and sends them to changePaymentPassword. onClick
 * routes the two button ids to sendVerifyCode and submitPayPwd. Both requests show loading before
 * the call and dismiss it in the result and error callbacks. Only a zero error code closes the
 * activity.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

/**
 * 通过旧密码来修改
 */
public class ModifyPayPwdByOldPwdFragment extends BaseFragment {
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_vertifycode)
    EditTextWithDelete mEtVertifyCode;
    @BindView(R.id.et_pwn)
    EditTextWithDelete mEtPwn;
    @BindView(R.id.et_againpwd)
    EditTextWithDelete mEtAgainpwd;
    /**
     * The count-down button, also a click source for requesting a code.
     */
    @BindView(R.id.btn_getcode)
    TimeView mBtnVertifycode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_paypwd_by_oldpwd;
    }

    @Override
    protected void initViews(View view) {
        // The stored mobile is passed to setText as is and written once, with no later refresh.
        mTvMobile.setText(AppPrefs.getMobile());
    }

    @OnClick({R.id.btn_submit, R.id.btn_getcode})
    public void onClick(View view) {
        // Only btn_submit and btn_getcode are dispatched; any other id is ignored.
        switch (view.getId()) {
            case R.id.btn_submit:
                submitPayPwd();
                break;
            case R.id.btn_getcode:
                sendVerifyCode();
                break;
        }
    }

    /**
     * The countdown starts immediately, independent of the request outcome. The request is
     * fetchPersonInfo for the stored person id, and its reply is reported with the send_msg
     * toasts.
     */
    private void sendVerifyCode() {
        mBtnVertifycode.startCountDown();
        mEtVertifyCode.setFocusable(true);
        PageNavigator.showLoading(activity);
        ApartmentApi.fetchPersonInfo(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                // This unchecked cast to ApiResult<String> assumes the callback delivers that
                // type; any other type throws ClassCastException here.
                onResult((ApiResult<String>) response);
            }

            protected void onResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // Any non-zero error code is a failure and shows the server's message after the
                // localized prefix.
                if (result.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + result.getMessage());
                } else {
                    UiUtils.showToastRes(R.string.send_msg_success);
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // On a transport error, loading is dismissed here and the error is shown through
                // PageNavigator.
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    /**
     * Validation stops at the first failing field and shows one toast. For example, an empty code
     * field triggers no_empty_vertifycode before the password fields are looked at, and a
     * 5-character mEtPwn fails with input_6_old_paypwd. Lengths of 6 or more pass with no upper
     * limit.
     */
    private void submitPayPwd() {
        if (StringUtils.isEmpty(mEtVertifyCode.getText())) {
            UiUtils.showToastRes(R.string.no_empty_vertifycode);
        } else if (mEtVertifyCode.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_vertify_code);
        } else if (StringUtils.isEmpty(mEtPwn.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.no_empty_old_paypwd));
        } else if (mEtPwn.getText().length() < 6) {
            UiUtils.showToast(UiUtils.getString(R.string.input_6_old_paypwd));
        } else if (StringUtils.isEmpty(mEtAgainpwd.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.input_new_paypwd));
        } else if (mEtAgainpwd.getText().length() < 6) {
            UiUtils.showToast(UiUtils.getString(R.string.input_6_new_paypwd));
        } else {
            PageNavigator.showLoading(activity);
            // The arguments are person id, mEtPwn text, code text, then mEtAgainpwd text, all read
            // at the moment of submission.
            ApartmentApi.changePaymentPassword(activity, AppPrefs.getPersonId(), mEtPwn.getText().toString(),
                    mEtVertifyCode.getText().toString(), mEtAgainpwd.getText().toString(),
                    new JsonResponseCallback() {
                        @Override
                        protected void onSuccess(Object response) {
                            onResult((ApiResult<String>) response);
                        }

                        protected void onResult(ApiResult<String> result) {
                            PageNavigator.dismissLoading();
                            if (result.getErrorCode() != 0) {
                                UiUtils.showToast(UiUtils.getString(R.string.modify_paypwd_faild_with) + result.getMessage());
                            } else {
                                UiUtils.showToast(UiUtils.getString(R.string.modify_paypwd_success));
                                // The screen closes only on success; a failed change leaves the
                                // entered values in place.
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
}
