/*
 * Opens the React Native screen with the coupon-list entrance code (1) and no data payload.
 */
package com.calveria.apartment.v2.rn;

import android.os.Bundle;

import com.calveria.apartment.v2.rn.common.CommonRNActivity;

/**
 * 优惠券列表页
 */

public class RNCouponListActivity extends CommonRNActivity {

    @Override
    protected Bundle getLaunchOptions() {
        return LaunchOptions.bundleWithEntrance(LaunchOptions.getCouponListEntrance());
    }
}
