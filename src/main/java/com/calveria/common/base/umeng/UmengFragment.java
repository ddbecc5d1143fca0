/*
 * Reports fragment screens as Umeng pages named after the runtime subclass's simple name; unlike
 * the activity base, it records no session resume or pause.
 */
package com.calveria.common.base.umeng;

import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Umeng统计
 */
public class UmengFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

}
