/*
 * Displays the static check-in guide layout; no views need wiring, so initViews does nothing.
 */
package com.calveria.apartment.v2.ui.home;

import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

public class CheckInGuideFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_checkin_guide;
    }

    @Override
    protected void initViews(View view) {

    }
}
