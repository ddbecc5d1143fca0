/*
 * Shows the text passed under "data" in its arguments in a single TextView. Without arguments the
 * view keeps the text its layout defines.
 */
package com.calveria.apartment.v2.ui.facility;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

/**
 * 租赁须知
 */
public class FacilityRuleFragment extends BaseFragment {
    @BindView(R.id.content)
    TextView textView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facility_rule;
    }

    @Override
    protected void initViews(View root) {
        Bundle bundle = getArguments();
        // A missing "data" key gives null, which the TextView shows as empty text.
        if (bundle != null)
            textView.setText(bundle.getString("data"));
    }
}
