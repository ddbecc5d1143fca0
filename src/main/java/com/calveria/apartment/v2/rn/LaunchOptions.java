/*
 * Builds the launch Bundle handed to each React Native screen. The int key "entrance" picks the
 * screen, and the optional string key "data" carries a payload. The getters supply the entrance
 * codes 0 through 5.
 */
package com.calveria.apartment.v2.rn;

import android.os.Bundle;

public class LaunchOptions {
    /**
     * These codes are static but not final, so code in this class could change what the getters
     * return.
     */
    private static int entranceOwner = 0;
    private static int entranceCouponList = 1;
    private static int entranceSelectCoupon = 2;
    private static int entranceTenantManager = 3;
    private static int entranceTenantAdd = 4;
    private static int entranceWebView = 5;

    public static Bundle bundleWithEntrance(int entrance){
        Bundle launchBundle = new Bundle();
        launchBundle.putInt("entrance", entrance);
        return launchBundle;
    }

    /**
     * A null data argument is stored as null under "data".
     */
    public static Bundle bundleWithEntranceAndData(int entrance, String data){
        Bundle launchBundle = new Bundle();
        launchBundle.putInt("entrance", entrance);
        launchBundle.putString("data", data);
        return launchBundle;
    }

    public static int getOwnerEntrance() {
        return entranceOwner;
    }

    public static int getCouponListEntrance() {
        return entranceCouponList;
    }

    public static int getSelectCouponEntrance() {
        return entranceSelectCoupon;
    }

    public static int getTenantManagerEntrance() {
        return entranceTenantManager;
    }

    public static int getTenantAddEntrance() {
        return entranceTenantAdd;
    }

    public static int getWebViewEntrance() {
        return entranceWebView;
    }
}
