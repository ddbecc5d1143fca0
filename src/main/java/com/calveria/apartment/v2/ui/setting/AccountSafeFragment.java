/*
 * Account security page showing the customer number, mobile and email stored in AppPrefs. The
 * mobile row opens the change-mobile page only after the AccountIconUtils authentication check
 * passes; the email row opens its page directly. Each page is started with the current value in a
 * Bundle and request code 2001 or 2002. onActivityResult writes the returned value to both
 * AppPrefs and the matching view.
 */
package com.calveria.apartment.v2.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.utils.AccountIconUtils;
import com.calveria.apartment.v2.vendor.BaseFragment;
import com.calveria.common.util.StringUtils;

/**
 * 账户安全页面
 */
public class AccountSafeFragment extends BaseFragment {
    @BindView(R.id.account)
    TextView mAccount;
    @BindView(R.id.mobile)
    TextView mMobile;
    @BindView(R.id.email)
    TextView mEmail;


    @Override
    protected void initViews(View v) {
        mAccount.setText(AppPrefs.getCustomerNo());
        mMobile.setText(AppPrefs.getMobile());
        mEmail.setText(AppPrefs.getEmail());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_safe;
    }

    /**
     * Both rows share this handler; the view id decides which page opens.
     */
    @OnClick({R.id.my_mobile_content, R.id.my_email_content})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_mobile_content:
                // openMobileChange runs only from the callback, so nothing opens unless the
                // authentication check reports a pass.
                AccountIconUtils.runIfAuthenticatedOrAuthing(activity, new AccountIconUtils.OnAuthPassedListener() {
                    @Override
                    public void onAuthPassed() {
                        openMobileChange();
                    }
                });
                break;
            case R.id.my_email_content:
                openEmailChange();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes match those passed to PageNavigator: 2001 for mobile and 2002 for email.
        // Results other than RESULT_OK leave stored and shown values unchanged.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            // ChangeMobileFragment returns the new number in the "mobile" extra;
            // StringUtils.toString converts the read value before it is stored.
            String mobile = StringUtils.toString(data.getStringExtra("mobile"));
            AppPrefs.setMobile(mobile);
            mMobile.setText(mobile);
        } else if (requestCode == 2002 && resultCode == Activity.RESULT_OK) {
            String email = StringUtils.toString(data.getStringExtra("email"));
            AppPrefs.setEmail(email);
            mEmail.setText(email);
        }
    }

    private void openMobileChange() {
        Bundle b = new Bundle();
        // An empty field sends "" rather than null; ChangeMobileFragment reads this under
        // "mobile_key" as the old number.
        String mobile = StringUtils.isEmpty(mMobile.getText()) ? "" : mMobile.getText().toString();
        b.putString("mobile_key", mobile);
        PageNavigator.openChangeMobile(this, b, 2001);
    }

    private void openEmailChange() {
        Bundle b = new Bundle();
        String email = StringUtils.isEmpty(mEmail.getText()) ? "" :mEmail.getText().toString();
        b.putString("email_key", email);
        PageNavigator.openModifyEmail(this, b, 2002);
    }
}
