/*
 * Hosts a single DeviceOperationFragment in the container and shows the left title-bar button. It
 * hands the fragment the launching intent's extras as its arguments, so the fragment can read the
 * device info or the device id.
 */
package com.calveria.apartment.v2.ui.home.device;

import android.support.v4.app.FragmentTransaction;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.vendor.BaseActivity;

public class DeviceOperationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_operation;
    }

    @Override
    protected void initViews() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DeviceOperationFragment fragment = new DeviceOperationFragment();
        // A freshly built fragment is never added yet, so this check always passes and a new
        // fragment is added on each initViews call.
        if (!fragment.isAdded()) {
            fragment.setArguments(getIntent().getExtras());
            transaction.add(R.id.container, fragment, fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected boolean showLeftButton() {
        return true;
    }
}
