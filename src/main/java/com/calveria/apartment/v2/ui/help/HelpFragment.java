/*
 * Help page fragment that only supplies its layout to BaseFragment.
 */
package com.calveria.apartment.v2.ui.help;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseFragment;

/**
 * 使用帮助
 */
public class HelpFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_help;
    }
}
