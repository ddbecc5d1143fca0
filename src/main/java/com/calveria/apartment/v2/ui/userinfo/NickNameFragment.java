/*
 * Edits the user's nickname, capped at 15 characters. loadData reads the current nickname from the
 * hosting SimpleBackActivity's page arguments and prefills the field. It then adds a watcher that
 * enables submit only for non-empty text and updates a remaining-characters indicator. Submitting
 * an unchanged value does nothing; otherwise the nickname is posted with the person id. On success
 * the activity returns RESULT_OK with the new nickname as an extra and finishes.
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

public class NickNameFragment extends BaseFragment {

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.inputIndicator)
    TextView mInputIndicator;

    /**
     * Nickname from the page arguments; submitNickname skips the request when the text equals it.
     * It stays null when none was passed, so any text is then sent.
     */
    private String originalNickname;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nickname;
    }

    @Override
    protected void initViews(View view) {
        // The length filter truncates typed or pasted input at 15 characters, which keeps the
        // indicator's 15 minus length at zero or above.
        mEtContent.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(15)
        });
    }

    @Override
    protected void loadData() {
        // The cast throws if the fragment is hosted by any other activity type.
        String nickname = ((SimpleBackActivity) activity).getPageArgs().getString("nickname_key");
        if (!StringUtils.isEmpty(nickname)) {
            originalNickname = nickname;
            mEtContent.setText(nickname);
            mEtContent.setSelection(nickname.length());
            // Enabled directly because the watcher is attached only afterwards and does not see
            // this prefill.
            mBtnSubmit.setEnabled(true);
            // Example: a 6-character nickname shows the extra_limit text with 9 remaining.
            mInputIndicator.setText(String.format(UiUtils.getString(R.string.extra_limit), 15 - nickname.length()));
        } else {
            mInputIndicator.setText(String.format(UiUtils.getString(R.string.input_limit), 15));
        }

        mEtContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // Submit is enabled only while the field is not empty, so an empty nickname cannot
                // be sent from the button.
                mBtnSubmit.setEnabled(!StringUtils.isEmpty(mEtContent.getText()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text switches back to the input_limit message with the full 15; otherwise
                // extra_limit shows 15 minus the length.
                if (s.length() == 0) {
                    mInputIndicator.setText(String.format(UiUtils.getString(R.string.input_limit), 15));
                } else {
                    mInputIndicator.setText(String.format(UiUtils.getString(R.string.extra_limit), 15 - s.length()));
                }
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        submitNickname(mEtContent.getText().toString());
    }

    private void submitNickname(final String nickname) {
        // Leaves the user on the page with no request and no message when nothing changed.
        if (nickname.equals(originalNickname)) {
            return;
        }
        HashMap<String, String> httpData = new HashMap<>();
        // Request keys are customerId and nickname; PersonSignFragment uses the same
        // uploadHeadPicMap call with a personsign key.
        httpData.put("customerId", AppPrefs.getPersonId());
        httpData.put("nickname", nickname);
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
                // Success means errorCode 0, and the caller receives the new value under the
                // nickname extra; otherwise the server message is toasted and the page stays open.
                if (res != null && res.getErrorCode() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("nickname", nickname);
                    activity.setResult(Activity.RESULT_OK, intent);
                    UiUtils.showToast(UiUtils.getString(R.string.modify_success));
                    activity.finish();
                } else {
                    UiUtils.showToast(res != null ? res.getMessage() : "");
                }
            }
        });
    }
}
