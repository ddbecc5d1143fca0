/*
 * Shows the fragment_mycard layout; loadData loads nothing.
 */
package com.calveria.apartment.v2.ui.userinfo;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

public class MyCardFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycard;
    }

    @Override
    protected void loadData() {

    }
}
