/*
 * Opens the React Native screen with the select-coupon entrance code (2) and forwards the intent's
 * "data" string extra, which is null if absent.
 */
package com.calveria.apartment.v2.rn;

import android.os.Bundle;

import com.calveria.apartment.v2.rn.common.CommonRNActivity;

/**
 * 选择优惠券页
 */

public class RNSelectCouponActivity extends CommonRNActivity {

    @Override
    protected Bundle getLaunchOptions() {
        return LaunchOptions.bundleWithEntranceAndData(LaunchOptions.getSelectCouponEntrance(), getIntent().getStringExtra("data"));
    }
}
