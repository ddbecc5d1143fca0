/*
 * Switches the bottom tab from inside any fragment by finding the NavFragment under R.id.fag_nav
 * in its activity and calling selectTab.
 */
package com.calveria.apartment.v2.ui.main.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.main.nav.NavFragment;

/**
 * 切换主界面底部的标签页（0 找房，1 我的家，2 我的）
 */
public class MainTabHelper {

    /**
     * fragment 所在的 Activity 有底部导航 NavFragment 时才切换，否则不做任何事
     */
    public static void switchTab(Fragment fragment, int index) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the request is dropped.
        if (activity == null) {
            return;
        }
        Fragment nav = activity.getSupportFragmentManager().findFragmentById(R.id.fag_nav);
        if (nav instanceof NavFragment) {
            ((NavFragment) nav).selectTab(index);
        }
    }
}
