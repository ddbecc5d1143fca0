/*
 * Builds a two-tab pager of DoorLockAuthFragment pages that differ only by a type int passed in
 * their arguments, TYPE_TO_OTHERS first and TYPE_FROM_OTHERS second. On each start it also sets
 * the host activity's title bar text and an add button that opens the login verification page with
 * the value 4.
 */
package com.calveria.apartment.v2.ui.home.lockauth;

import android.os.Bundle;
import android.view.View;

import com.calveria.apartment.v2.R;
import com.calveria.apartment.v2.ui.PageNavigator;
import com.calveria.apartment.v2.vendor.BaseViewPagerFragment;
import com.calveria.common.base.lib.ViewPageFragmentAdapter;
import com.calveria.common.util.UiUtils;

public class DoorLockAuthPagerFragment extends BaseViewPagerFragment {

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the shared title bar is set up again after returning from
        // another screen.
        activity.getTitleBar().getTitleCtv().setText(R.string.pair_keys);
        activity.getTitleBar().setRightDrawable(UiUtils.getDrawable(R.mipmap.btn_add_blue));
        activity.getTitleBar().getRightCtv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PageNavigator.openLoginVerify(activity, 4);
            }
        });
    }

    @Override
    protected void onPagesReady() {
        // With only two tabs, a limit of 2 keeps both pages alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected void setupPages(ViewPageFragmentAdapter mPagerAdapter) {
        // The string array needs at least two entries, since the indices 0 and 1 are read with no
        // check.
        String[] titles = getResources().getStringArray(R.array.door_lock_auth_array);
        mPagerAdapter.addTab(titles[0], "owner", DoorLockAuthFragment.class, createArgs(DoorLockAuthFragment.TYPE_TO_OTHERS));
        mPagerAdapter.addTab(titles[1], "guest", DoorLockAuthFragment.class, createArgs(DoorLockAuthFragment.TYPE_FROM_OTHERS));
    }

    /**
     * Each tab gets its own Bundle holding only the type, under the key "key_doorlock_auth".
     */
    private Bundle createArgs(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_doorlock_auth", type);
        return bundle;
    }

}
