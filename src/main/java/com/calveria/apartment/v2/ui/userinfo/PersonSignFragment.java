/*
 * Edits the user's personal signature, capped at 30 characters, following the nickname screen's
 * flow. The current value comes from SimpleBackActivity page arguments under sign_key, and a
 * watcher updates the remaining-characters indicator. Submit posts the person id and signature. On
 * errorCode 0 the activity returns RESULT_OK with the value under the personsign extra and
 * finishes.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;

import java.util.HashMap;

public class PersonSignFragment extends BaseFragment {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.inputIndicator)
    TextView mInputIndicator;

    /**
     * Signature passed in; submitting identical text is skipped, and it stays null when none was
     * passed.
     */
    private String originalSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personsign;
    }

    @Override
    protected void initViews(View view) {
        // Caps input at 30 characters, so 30 minus the length never goes negative.
        mEtContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });
    }

    @Override
    protected void loadData() {
        String sign = ((SimpleBackActivity) activity).getPageArgs().getString("sign_key");
        if (!StringUtils.isEmpty(sign)) {
            originalSign = sign;
            mEtContent.setText(sign);
            // Only a prefilled signature enables the button here; the watcher below leaves the
            // button state alone.
            mBtnSubmit.setEnabled(true);
            // Example: a 12-character signature shows 18 remaining.
            mInputIndicator.setText(String.format(UiUtils.getString(R.string.extra_limit),
                    30 - sign.length()));
        } else {
            mInputIndicator.setText(String.format(UiUtils.getString(R.string.input_limit), 30));
        }

        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text shows input_limit with 30, otherwise extra_limit with 30 minus the
                // length, so 25 characters give 5.
                if (s.length() == 0) {
                    mInputIndicator.setText(String.format(UiUtils.getString(R.string.input_limit),
                            30));
                } else {
                    mInputIndicator.setText(String.format(UiUtils.getString(R.string.extra_limit),
                            30 - s.length()));
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        submitSign(mEtContent.getText().toString());
    }

    private void submitSign(final String sign) {
        if (sign.equals(originalSign)) {
            return;
        }
        HashMap<String, String> httpData = new HashMap<>();
        httpData.put("customerId", AppPrefs.getPersonId());
        // Same request as the nickname screen, but with the value under the personsign key
        // alongside customerId.
        httpData.put("personsign", sign);
        PageNavigator.showLoading(activity);
        ApartmentApi.uploadHeadPicMap(activity, httpData, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object response) {
                ApiResult<String> res = (ApiResult<String>) response;
                handleResult(res);
            }

            @Override
            protected void onError(VolleyError error) {
                PageNavigator.dismissLoading();
                PageNavigator.showError(error);
            }

            protected void handleResult(ApiResult<String> res) {
                PageNavigator.dismissLoading();
                // On errorCode 0 the new signature goes back to the caller under personsign and
                // the activity finishes; any other result only dismisses the loading indicator.
                if (res != null && res.getErrorCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("personsign", sign);
                    activity.setResult(Activity.RESULT_OK, intent);
                    UiUtils.showToast(UiUtils.getString(R.string.modify_success));
                    activity.finish();
                }
            }
        });
    }
}
