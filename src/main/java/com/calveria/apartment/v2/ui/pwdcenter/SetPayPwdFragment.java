/*
 * Screen that sets a new payment password. The user requests a code, then enters the code and the
 * same password twice. onClick routes the two buttons to sendVerifyCode and submitPayPwd, and each
 * request shows loading before the call and dismisses it in both callbacks. Only a zero error code
 * from setPaymentPassword stores hasPayPwd in AppPrefs, posts a SetPayPwdEvent on the default
 * EventBus and then closes the activity.
 */
package com.calveria.apartment.v2.ui.pwdcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.bean.Event;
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
 * 设置支付密码
 */
public class SetPayPwdFragment extends BaseFragment {
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_vertifycode)
    EditTextWithDelete mEtVertifyCode;
    @BindView(R.id.et_pwn)
    EditTextWithDelete mEtPwn;
    @BindView(R.id.et_againpwd)
    EditTextWithDelete mEtAgainpwd;
    /**
     * The count-down button, which also serves as the click source for requesting a code.
     */
    @BindView(R.id.btn_getcode)
    TimeView mBtnVertifycode;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_paypwd;
    }

    @Override
    protected void initViews(View view) {
        // Written once from AppPrefs; this label is not updated afterwards.
        mTvMobile.setText(AppPrefs.getMobile());
    }

    @OnClick({R.id.btn_submit, R.id.btn_getcode})
    public void onClick(View view) {
        // Unlisted ids are ignored; only the submit and get-code buttons are dispatched.
        switch (view.getId()) {
            case R.id.btn_submit:
                // 提交
                submitPayPwd();
                break;
            case R.id.btn_getcode:
                sendVerifyCode();
                break;
        }
    }

    /**
     * The countdown and focusability change are applied before the request is sent, so they stay
     * in effect even if the request fails. The call is fetchPersonInfo for the stored person id,
     * reported with the send_msg toasts.
     */
    private void sendVerifyCode() {
        mBtnVertifycode.startCountDown();
        mEtVertifyCode.setFocusable(true);
        PageNavigator.showLoading(activity);
        ApartmentApi.fetchPersonInfo(activity, AppPrefs.getPersonId(), new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                // An unchecked cast; a response that is not an ApiResult<String> throws
                // ClassCastException here.
                onResult((ApiResult<String>) response);
            }

            protected void onResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                // A non-zero code means failure, and the server message is appended to the failure
                // prefix.
                if (result.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + result.getMessage());
                } else {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_success));
                }
            }

            @Override
            protected void onError(VolleyError error) {
                // Transport errors bypass onResult, so loading is dismissed here too.
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }
        });
    }

    /**
     * The checks stop at the first failure with a single toast: code, password, confirmation, then
     * equality. For example, "123456" and "123457" pass every length check but differ, so
     * not_matching_pwd_retry is shown and nothing is sent. Lengths of 6 or more pass with no upper
     * bound.
     */
    private void submitPayPwd() {
        if (StringUtils.isEmpty(mEtVertifyCode.getText())) {
            UiUtils.showToastRes(R.string.no_empty_vertifycode);
        } else if (mEtVertifyCode.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_vertify_code);
        } else if (StringUtils.isEmpty(mEtPwn.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.no_empty_paypwd));
        } else if (mEtPwn.getText().length() < 6) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_right_paypwd));
        } else if (StringUtils.isEmpty(mEtAgainpwd.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.input_paypwd_agin));
        } else if (mEtAgainpwd.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_paypwd);
        } else if (!mEtPwn.getText().toString().equals(mEtAgainpwd.getText().toString())) {
            UiUtils.showToastRes(R.string.not_matching_pwd_retry);
            // Only the confirmation is cleared; the first password stays, so just the second entry
            // has to be retyped.
            mEtAgainpwd.getText().clear();
            mEtAgainpwd.setFocusable(true);
        } else {
            PageNavigator.showLoading(activity);
            // Only the first password is sent, together with the code; the confirmation is used
            // only for the local equality check.
            ApartmentApi.setPaymentPassword(activity, AppPrefs.getPersonId(),
                    mEtPwn.getText().toString(), mEtVertifyCode.getText().toString(),
                    new JsonResponseCallback() {
                        @Override
                        protected void onSuccess(Object response) {
                            onResult((ApiResult<String>) response);
                        }

                        protected void onResult(ApiResult<String> result) {
                            PageNavigator.dismissLoading();
                            if (result.getErrorCode() != 0) {
                                UiUtils.showToast(UiUtils.getString(R.string.set_paypwd_faild_with) + result.getMessage());
                            } else {
                                // The flag is stored before the event is posted, so subscribers
                                // that read AppPrefs while handling the event already see true.
                                AppPrefs.setHasPayPwd(true);
                                org.greenrobot.eventbus.EventBus.getDefault()
                                        .post(new Event.SetPayPwdEvent());
                                UiUtils.showToast(UiUtils.getString(R.string.set_paypwd_success));
                                // The activity is finished after the toast and the event, and only
                                // on success.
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
