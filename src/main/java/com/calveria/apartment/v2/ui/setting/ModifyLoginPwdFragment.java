/*
 * Resets the login password for the stored mobile number using an SMS code. Text watchers copy
 * both inputs into vertifyCode and newPwd and enable submit only when both are non-empty. Submit
 * checks the code again and sends mobile, vertifyCode and newPwd to ApartmentApi.resetPassword. On
 * success the new password is saved to AppPrefs and the activity closes.
 */
package com.calveria.apartment.v2.ui.setting;

import android.view.View;
import android.widget.Button;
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
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.EditTextWithDelete;
import com.calveria.common.widget.TimeView;

/**
 * Summary: 修改登录密码界面
 */

public class ModifyLoginPwdFragment extends BaseFragment {

    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    @BindView(R.id.et_vertifycode)
    EditTextWithDelete mEtVertifyCode;

    @BindView(R.id.et_newpwd)
    EditTextWithDelete mEtNewPwd;

    @BindView(R.id.btn_getcode)
    TimeView mBtnVertifycode;

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Copies of the two input boxes, refreshed on every text change. submitNewPassword sends these
     * copies rather than reading the views again.
     */
    private String vertifyCode;
    private String newPwd;
    /**
     * Read once from AppPrefs in initViews; used for display and for both the code request and the
     * reset request.
     */
    private String mobile;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_loginpwd;
    }

    @Override
    protected void initViews(View actv) {
        mobile = AppPrefs.getMobile();

        mTvMobile.setText(mobile);
    }

    @Override
    protected void loadData() {
        mEtVertifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                vertifyCode = mEtVertifyCode.getText().toString();
                updateSubmitState();
            }
        });
        mEtNewPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                newPwd = mEtNewPwd.getText().toString();
                updateSubmitState();
            }
        });
    }

    private void updateSubmitState() {
        // Example: a code with an empty password keeps the button disabled; it is enabled only
        // once both fields have at least one character.
        mBtnSubmit.setEnabled( !StringUtils.isEmpty(vertifyCode) && !StringUtils.isEmpty(newPwd) );
    }

    @OnClick({R.id.btn_getcode, R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode:
                sendVerifyCode();
                break;
            case R.id.btn_submit: //调用修改接口,提交修改好的密码
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    private void sendVerifyCode() { //发送短信验证码
        // The countdown starts before the request is sent, so it runs even if sending fails.
        mBtnVertifycode.startCountDown();
        mEtVertifyCode.setFocusable(true);

        PageNavigator.showLoading(activity);

        ApartmentApi.requestCheckCode(activity, mobile, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResponse((ApiResult) o);
            }

            protected void handleResponse(ApiResult<String> resp) {
                PageNavigator.dismissLoading();

                // A failed send shows the server's message after a fixed prefix; the countdown
                // keeps running.
                if(!resp.isSuccess()) { //发送失败
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + resp.getMessage());
                } else {
                    UiUtils.showToastRes(R.string.send_msg_success);
                }
            }

            @Override
            protected void onError(VolleyError volleyError) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(volleyError);
            }
        });
    }

    private void submitNewPassword() {

        if(StringUtils.isEmpty(mEtVertifyCode.getText())) {
            UiUtils.showToastRes(R.string.no_empty_vertifycode);
            return;
        }
        // Codes shorter than 6 characters are rejected here. For example, a 5-digit entry shows
        // the hint and sends nothing, while longer codes pass through.
        if(mEtVertifyCode.getText().length() < 6) {
            UiUtils.showToastRes(R.string.hint_right_vertify_code);
            return;
        }

        PageNavigator.showLoading(activity);

        ApartmentApi.resetPassword(activity,mobile,vertifyCode,newPwd, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResult((ApiResult) o);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();

                // A non-zero error code keeps the page open and leaves the stored password
                // unchanged.
                if(result.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.modify_pwd_failed_with) + result.getMessage());
                } else { //密码修改成功

                    UiUtils.showToastRes(R.string.modify_pwd_success);
                    // Saved only after the server accepts the change, so the stored password
                    // changes only when the reset succeeds.
                    AppPrefs.setLoginPwd(newPwd);
                    activity.finish();
                }
            }

            @Override
            protected void onError(VolleyError volleyError) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(volleyError);
            }
        });
    }
}
