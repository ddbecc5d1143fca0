/*
 * Lets the user edit their email, prefilled from the page argument email_key, and saves it through
 * ApartmentApi.updateEmail. The submit button is enabled only while the box has text. A click with
 * the unchanged email does nothing, an invalid email shows a notice, and a valid new one is sent.
 * On success the new address goes back to the caller as the email extra with RESULT_OK, and the
 * activity closes.
 */
package com.calveria.apartment.v2.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallalin.saas.beans.returnbean.ApiResult;
import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.ui.SimpleBackActivity;
import com.calveria.apartment.v2.utils.DialogUtil;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.common.util.SimpleTextWatcher;
import com.calveria.common.util.StringUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.widget.AutoEmailCompleteTextView;

/**
 * Summary: 修改邮箱界面
 */
public class ModifyEmailFragment extends BaseFragment {


    @BindView(R.id.et_email)
    AutoEmailCompleteTextView mEtEmail;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * The email passed in when the page opened, compared on submit to skip updates that change
     * nothing. If it is null or empty, the box starts blank.
     */
    private String originalEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_input_email;
    }

    @Override
    protected void initViews(View actv) {
        // Expects the host to be a SimpleBackActivity; any other host fails this cast.
        originalEmail = ((SimpleBackActivity) activity).getPageArgs().getString("email_key");
        if(!StringUtils.isEmpty(originalEmail)) {
            mEtEmail.setText(originalEmail);
            // Puts the cursor after the last character, for example at position 13 for a
            // 13-character address.
            mEtEmail.setSelection(originalEmail.length());
            mBtnSubmit.setEnabled(true);
        }
    }

    @Override
    protected void loadData() {

        mEtEmail.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mBtnSubmit.setEnabled(!StringUtils.isEmpty(mEtEmail.getText()));
            }
        });
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        final String newEmail = mEtEmail.getText().toString();

        // Checked before validation, so resubmitting the original address neither calls the server
        // nor shows a notice.
        if(newEmail.equals(originalEmail)) {
            return;
        }

        if(!StringUtils.isValidEmail(newEmail)) {
            DialogUtil.showNotice(activity, UiUtils.getString(R.string.hint_right_email));
            return;
        }

        PageNavigator.showLoading(activity);

        ApartmentApi.updateEmail(activity, AppPrefs.getPersonId(), newEmail, new JsonResponseCallback() {
            @Override
            protected void onSuccess(Object o) {
                handleResult((ApiResult) o);
            }

            protected void handleResult(ApiResult<String> result) {
                PageNavigator.dismissLoading();
                if(result.getErrorCode() == 0) {
                    UiUtils.showToast(UiUtils.getString(R.string.modify_success));
                    Intent intent = new Intent();
                    // Reads the box again instead of using newEmail; the two match unless the text
                    // was edited while the request ran.
                    intent.putExtra("email",mEtEmail.getText().toString());
                    activity.setResult(Activity.RESULT_OK,intent);
                    activity.finish();
                } else {
                    // Failure shows a fixed message, not the server's message.
                    UiUtils.showToast(UiUtils.getString(R.string.modify_failed));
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
