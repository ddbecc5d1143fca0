/*
 * Form for changing the account mobile. It shows the old number from the page arguments and
 * collects a new number, an SMS code and, when the person authentication status is 1, an ID
 * number. Text watchers copy each field into a String and recompute whether submit is enabled. The
 * code button checks the new number, starts a countdown and calls requestPasswordCode. Submit
 * checks every field again, calls changeMobile, and on success returns the new number with
 * RESULT_OK and finishes. A loading indicator is shown before each request and dismissed in both
 * its success and error callbacks.
 */
package com.calveria.apartment.v2.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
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

import java.util.HashMap;

/**
 * 更换新手机
 */
public class ChangeMobileFragment extends BaseFragment {
    @BindView(R.id.tv_oldNum) TextView mOldNum;
    @BindView(R.id.et_mobileNum) EditTextWithDelete mEtMobileNum;
    @BindView(R.id.et_vertifycode) EditTextWithDelete mEtVertifyCode;
    @BindView(R.id.btn_getcode) TimeView mBtnVertifycode;
    @BindView(R.id.btn_submit) Button mBtnSubmit;
    @BindView(R.id.et_IDNum) EditTextWithDelete mEtIDNum;
    @BindView(R.id.idLayout) LinearLayout mIdLayout;

    /**
     * True when AppPrefs reports person authentication status 1; the ID field is then shown and
     * required for submit.
     */
    private boolean idRequired = false;
    private String oldMobile;
    /**
     * These copies of the field text are null until their first text change; updateSubmitState
     * treats null as empty.
     */
    private String newMobile;
    private String verifyCode;
    private String idNumber;

    @Override protected int getLayoutId() {
        return R.layout.fragment_change_mibile;
    }

    @Override protected void initViews(View v) {
        //老手机号从bundle中获取
        oldMobile = ((SimpleBackActivity) activity).getPageArgs().getString("mobile_key");
        mOldNum.setText(oldMobile);
        idRequired = 1 == AppPrefs.getPersonAuthenStatus();
        mIdLayout.setVisibility(idRequired ? View.VISIBLE : View.GONE);
    }

    @Override protected void loadData() {
        //手机号输入框监听器
        mEtMobileNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
                newMobile = mEtMobileNum.getText().toString();
                // The code button is enabled only while the new-number field is non-empty.
                mBtnVertifycode.setEnabled(!StringUtils.isEmpty(mEtMobileNum.getText()));
                updateSubmitState();
            }
        });
        //验证码输入框监听器
        mEtVertifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
                verifyCode = mEtVertifyCode.getText().toString();
                updateSubmitState();
            }
        });
        mBtnVertifycode.setEditText(mEtMobileNum);

        //身份证输入框监听器
        mEtIDNum.addTextChangedListener(new SimpleTextWatcher() {
            @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
                idNumber = mEtIDNum.getText().toString();
                updateSubmitState();
            }
        });
    }

    /**
     * Without the ID requirement, submit is enabled once new number and code are both non-empty.
     * With it, the ID must also be non-empty, so a filled number and code alone leave submit
     * disabled.
     */
    private void updateSubmitState() {
        if (!idRequired)
            mBtnSubmit.setEnabled(!(StringUtils.isEmpty(newMobile) || StringUtils.isEmpty(verifyCode)));
        else {
            mBtnSubmit.setEnabled(!(StringUtils.isEmpty(newMobile) || StringUtils.isEmpty(verifyCode) || StringUtils.isEmpty(idNumber)));
        }
    }

    @OnClick({R.id.btn_getcode, R.id.btn_submit}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getcode://请求验证码
                requestVerifyCode();
                break;
            case R.id.btn_submit://提交更换手机号码
                submitMobileChange();
                break;
        }
    }

    private void requestVerifyCode() {
        //判断: 新手机号不能与老手机号相同
        if (oldMobile.equals(newMobile)) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_new_moile));
            return;
        }
        //判断: 新手机号是否合法
        if (!StringUtils.isValidMobile(newMobile)) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_right_mobile));
            return;
        }
        //开始倒计时
        mBtnVertifycode.startCountDown();
        mEtMobileNum.setFocusable(false);
        mEtVertifyCode.setFocusable(true);

        //显示正在请求验证码...
        PageNavigator.showLoading(activity);
        //网络请求验证码
        ApartmentApi.requestPasswordCode(activity, newMobile, new JsonResponseCallback() {
            @Override protected void onSuccess(Object response) {
                handleResult((ApiResult) response);
            }

            // An error code of 0 means the code was sent; any other code shows the server message
            // after send_msg_with.
            protected void handleResult(ApiResult<String> response) {
                PageNavigator.dismissLoading();
                if (response.getErrorCode() != 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_with) + response.getMessage());
                } else
                    UiUtils.showToast(UiUtils.getString(R.string.send_msg_success));
            }

            // Network failures also dismiss the loading indicator before PageNavigator reports the
            // error.
            @Override protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }

        });
    }

    /**
     * Checks run in order and stop at the first failure with its own toast: empty number, invalid
     * number, empty code, code under 6 characters, then a missing ID when required. For example,
     * the code "12345" fails the length check.
     */
    private void submitMobileChange() {
        if (StringUtils.isEmpty(mEtMobileNum.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.hind_mobile));
        } else if (!StringUtils.isValidMobile(mEtMobileNum.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_right_mobile));
        } else if (StringUtils.isEmpty(mEtVertifyCode.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.no_empty_vertifycode));
        } else if (mEtVertifyCode.getText().length() < 6) {
            UiUtils.showToast(UiUtils.getString(R.string.hint_right_vertify_code));
        } else if (idRequired&&StringUtils.isEmpty(mEtIDNum.getText())) {
            UiUtils.showToast(UiUtils.getString(R.string.no_empty_idcard));
        } else {
            //显示 进度条
            HashMap<String, String> map = new HashMap<>();
            // The old number is read from the shown text; idno is always sent, empty when no ID
            // was required or typed.
            map.put("mobile", mOldNum.getText().toString());
            map.put("newmobile", mEtMobileNum.getText().toString());
            map.put("verifycode", mEtVertifyCode.getText().toString());
            map.put("idno", mEtIDNum.getText().toString());
            PageNavigator.showLoading(activity);
            ApartmentApi.changeMobile(activity, map, new JsonResponseCallback() {
                @Override protected void onSuccess(Object response) {
                    handleResult((ApiResult) response);
                }

                protected void handleResult(ApiResult<String> response) {
                    PageNavigator.dismissLoading();
                    // A non-zero error code keeps the page open with the server message, so the
                    // user can correct and submit again.
                    if (response.getErrorCode() != 0)
                        UiUtils.showToast(UiUtils.getString(R.string.change_mobile_faild_with) + response.getMessage());
                    else {
                        UiUtils.showToast(UiUtils.getString(R.string.change_mobile_success));
                        // The "mobile" extra is what AccountSafeFragment reads for request code
                        // 2001 to update AppPrefs and its view.
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mEtMobileNum.getText().toString());
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }

                @Override protected void onError(VolleyError error) {
                    PageNavigator.dismissLoading();
                    PageNavigator.showError(error);
                }
            });
        }
    }
}
