/*
 * Opens the React Native screen with the tenant-add entrance code (4) and forwards the intent's
 * "data" string extra, or null if absent.
 */
package com.calveria.apartment.v2.rn;

import android.os.Bundle;

import com.calveria.apartment.v2.rn.common.CommonRNActivity;

public class RNTenantAddActivity extends CommonRNActivity {

    @Override
    protected Bundle getLaunchOptions() {
        return LaunchOptions.bundleWithEntranceAndData(LaunchOptions.getTenantAddEntrance(), getIntent().getStringExtra("data"));
    }
}
