/*
 * Screen that changes the payment password through the identity-card path: it shows the stored
 * mobile number, lets the user request a code, and submits the code with two password fields. Both
 * button clicks reach onClick, which dispatches by view id to sendVerifyCode or submitPayPwd. Each
 * request first shows a loading indicator and dismisses it in every callback path, then reports
 * the outcome by toast. Only a zero error code from resetPaymentPassword closes the activity.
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
 * 通过身份证来修改
 */
public class ModifyPayPwdByIDCardFragment extends BaseFragment {
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_vertifycode)
    EditTextWithDelete mEtVertifyCode;
    @BindView(R.id.et_pwn)
    EditTextWithDelete mEtPwn;
    @BindView(R.id.et_againpwd)
    EditTextWithDelete mEtAgainpwd;
    /**
     * The count-down button; startCountDown is called on every code request before the server has
     * answered.
     */
    @BindView(R.id.btn_getcode)
    TimeView mBtnVertifycode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_paypwd_by_idcard;
    }

    @Override
    protected void initViews(View view) {
        // Set once here, so a later change to the stored mobile does not refresh this label.
        mTvMobile.setText(StringUtils.toString(AppPrefs.getMobile()));
    }

    @OnClick({R.id.btn_submit, R.id.btn_getcode})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this switch; any other id falls through and
        // does nothing.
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
     * The countdown and focusability change happen before the request, so the countdown keeps
     * running even when the call later fails. The call made is fetchPersonInfo for the stored
     * person id, and its result is reported with the send_msg strings.
     */
    private void sendVerifyCode() {
        mBtnVertifycode.startCountDown();
        mEtVertifyCode.setFocusable(true);
        PageNavigator.showLoading(activity);
        ApartmentApi.fetchPersonInfo(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {

            @Override
            protected void onSuccess(Object response) {
                // The response is cast unchecked to ApiResult<String>; a response of another type
                // would throw ClassCastException at this line.
                onResult((ApiResult<String>) response);
            }

            protected void onResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // A non-zero error code counts as failure, and the server message is appended to
                // the localized prefix; zero counts as success.
                if (result.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + result.getMessage());
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_success));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // Transport failures come here instead of onResult, so the loading indicator has
                // to be dismissed on this path as well.
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });

    }

    /**
     * The checks run top to bottom and stop at the first failure, showing one toast and sending
     * nothing. For example, the code "12345" is not empty but has length 5, so
     * hint_right_vertify_code is shown. Any length of 6 or more passes because no upper bound is
     * checked.
     */
    private void submitPayPwd() {
        if (StringUtils.isEmpty(mEtVertifyCode.getText())) {
            UiUtils.showToastRes(R.string.no_empty_vertifycode);
        } else if (mEtVertifyCode.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_vertify_code);
        } else if (StringUtils.isEmpty(mEtPwn.getText())) {
            UiUtils.showToastRes(R.string.no_empty_old_paypwd);
        } else if (mEtPwn.getText().length() < 6) {
            UiUtils.showToastRes(R.string.input_6_old_paypwd);
        } else if (StringUtils.isEmpty(mEtAgainpwd.getText())) {
            UiUtils.showToastRes(R.string.input_new_paypwd);
        } else if (mEtAgainpwd.getText().length() < 6) {
            UiUtils.showToastRes(R.string.input_6_new_paypwd);
        } else {
            PageNavigator.showLoading(activity);
            // The arguments go as person id, mEtPwn text, code, then mEtAgainpwd text; each text
            // is read as it stands at submit time.
            ApartmentApi.resetPaymentPassword(activity, AppPrefs.getPersonId(), mEtPwn.getText().toString(),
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
                                UiUtils.showToastRes(R.string.modify_paypwd_success);
                                // The activity is finished only on success; on failure the fields
                                // keep their contents so the user can retry.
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
