/*
 * Shows the stored name and ID card number on a verified-identity page, with no network call.
 */
package com.calveria.apartment.v2.ui.userinfo;

import android.widget.TextView;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.vendor.BaseFragment;

public class AuthenInfoFragment extends BaseFragment {

    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.cardNo)
    TextView mCardNo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success_authen;
    }

    @Override
    protected void loadData() {
        // Both values come from AppPrefs, so they show whatever was last saved there.
        mName.setText(AppPrefs.getName());
        mCardNo.setText(AppPrefs.getIdCard());
    }
}
