package com.calveria.common.base.umeng;

import android.support.v4.app.Fragment;

import com.d.a.b_2;

/**
 * Umeng统计
 */
public class UmengFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the call in onPause, using the same subclass simple name.
        b_2.aT(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.aU(this.getClass().getSimpleName());
    }

}
