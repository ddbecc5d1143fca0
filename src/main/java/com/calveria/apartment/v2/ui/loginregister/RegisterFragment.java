/*
 * Registers a new account from a mobile number, an SMS verification code and a password, with
 * agreement to a user protocol. Text watchers keep the code button enabled only while the mobile
 * field has text, and the register button enabled only while all three fields do. The click
 * handler either requests a code or validates and submits the form. A zero error code from the
 * server counts as success: registration then closes the host activity, and the code request shows
 * the server message or a default. A clickable span in the agreement text opens the protocol page
 * bundled in the app's assets.
 */
package com.calveria.apartment.v2.ui.loginregister;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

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

public class RegisterFragment extends BaseFragment {

  @BindView(R.id.et_mobile) EditTextWithDelete mEtMobile;
  @BindView(R.id.btn_vertifycode) TimeView mBtnVertifycode;
  @BindView(R.id.et_vertifycode) EditTextWithDelete mEtVertifycode;
  @BindView(R.id.et_password) EditTextWithDelete mEtPassword;
  @BindView(R.id.btn_register) Button mBtnRegister;
  @BindView(R.id.cb) CheckBox mCb;
  @BindView(R.id.readInfo) TextView mReadInfo;

  @Override protected int getLayoutId() {
    return R.layout.activity_register;
  }

  @Override protected void loadData() {
    // The watchers are installed in loadData, so the buttons keep their layout-defined state until
    // the first edit.
    mEtMobile.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also re-evaluates the register button, since the mobile field is one of its three
        // inputs.
        mBtnVertifycode.setEnabled(!StringUtils.isEmpty(mEtMobile.getText()));
        updateRegisterButton();
      }
    });
    mEtVertifycode.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateRegisterButton();
      }
    });
    mEtPassword.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateRegisterButton();
      }
    });
    // Gives the countdown button the mobile field it works with.
    mBtnVertifycode.setEditText(mEtMobile);

    String s = UiUtils.getString(R.string.read_agree_user_protocol);
    SpannableStringBuilder sb = new SpannableStringBuilder(s);
    // Characters from index 7 up to 15 of the string become the link. The string must be at least
    // 15 characters long, or setSpan throws.
    sb.setSpan(new ProtocolSpan(), 7, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    mReadInfo.setText(sb);
    // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
    mReadInfo.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Enabled only when mobile, code and password are all non-empty. The format and length rules are
   * checked later, in attemptRegister.
   */
  private void updateRegisterButton() {
    mBtnRegister.setEnabled(!StringUtils.isEmpty(mEtMobile.getText())
        && !StringUtils.isEmpty(mEtVertifycode.getText())
        && !StringUtils.isEmpty(mEtPassword.getText()));
  }

  @OnClick({ R.id.btn_vertifycode, R.id.btn_register }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_vertifycode:
        requestVerifyCode();
        break;
      case R.id.btn_register:
        attemptRegister();
        break;
    }
  }

  private void attemptRegister(){
    // Checks stop at the first failure, in this order: mobile present, mobile valid, code present,
    // code at least 6 characters, password present, password at least 6 characters, protocol box
    // ticked. For example, a 4-digit code fails at the length check before the password is looked
    // at.
    if (StringUtils.isEmpty(mEtMobile.getText())){
      UiUtils.showToastRes(R.string.hind_mobile);
    }else if (!StringUtils.isMobile(mEtMobile.getText())) {
      UiUtils.showToastRes(R.string.hint_right_mobile);
    }else if (StringUtils.isEmpty(mEtVertifycode.getText())) {
      UiUtils.showToastRes(R.string.no_empty_vertifycode);
    }else if (mEtVertifycode.getText().length() < 6) {
      UiUtils.showToastRes(R.string.hint_right_vertify_code);
    }else if (StringUtils.isEmpty(mEtPassword.getText())) {
      UiUtils.showToast(UiUtils.getString(R.string.no_empty_pwd));
    }else if (mEtPassword.getText().length() < 6) {
      UiUtils.showToast(UiUtils.getString(R.string.pwd_must_not_less_6));
    }else if (!mCb.isChecked()) {
      UiUtils.showToast(UiUtils.getString(R.string.hint_agree_user_protocol));
    }else{
      PageNavigator.showLoading(activity);
      ApartmentApi.registerByMobile(activity, mEtMobile.getText().toString(), mEtVertifycode.getText().toString(), mEtPassword.getText().toString(), new JsonResponseCallback() {
        @Override protected void onSuccess(Object response) {
          handleResult((ApiResult<String>) response);
        }

        protected void handleResult(ApiResult<String> response) {
          PageNavigator.dismissLoading();
          // Any non-zero error code counts as a failure, and its message is appended to the
          // failure prefix.
          if (response.getErrorCode() != 0) {
            UiUtils.showToast(UiUtils.getString(R.string.register_failed_with) + response.getMessage());
          }else{
            UiUtils.showToast(UiUtils.getString(R.string.register_success));
            // Success only shows a toast and closes the host; the user is not signed in here.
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


  private void requestVerifyCode(){
    // Only the mobile format is checked before a code is requested.
    if (!StringUtils.isMobile(mEtMobile.getText())) {
      UiUtils.showToastRes(R.string.hint_right_mobile);
    }else{
      // The countdown starts and the mobile field is locked before the request is sent, so the
      // number cannot be edited while the code is in flight.
      mBtnVertifycode.startCountDown();
      mEtMobile.setFocusable(false);
      mEtVertifycode.setFocusable(true);
      ApartmentApi.requestVerifyCode(activity ,mEtMobile.getText().toString(), new JsonResponseCallback() {
        @Override
        public void onSuccess(Object response) {
          handleResult((ApiResult<String>) response);
        }

        public void handleResult(ApiResult<String> response){
          if (response.getErrorCode() != 0) {
            UiUtils.showToast(UiUtils.getString(R.string.send_msg_faild_with) + response.getMessage());
          }else{
            // A blank server message falls back to the default success text.
            UiUtils.showToast(StringUtils.isEmpty(response.getMessage()) ? UiUtils.getString(R.string.send_msg_success) : response.getMessage());
          }
        }

        @Override
        public void onError(VolleyError error) {
          PageNavigator.showError(error);
        }
      });
    }
  }

  /**
   * Draws the protocol link in the main orange color without an underline, and on tap opens the
   * bundled protocol page with a localized title.
   */
  private class ProtocolSpan extends ClickableSpan {
    @Override public void updateDrawState(TextPaint ds) {
      ds.setColor(getResources().getColor(R.color.main_orange));
      ds.setUnderlineText(false);
    }

    @Override public void onClick(View widget) {
      PageNavigator.openBrowserWithTitle(activity, "file:///android_asset/protocol.html",
          UiUtils.getString(R.string.service_protocol));
    }
  }
}
