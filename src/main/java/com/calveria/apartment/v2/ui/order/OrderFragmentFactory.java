/*
 * Hands out the order screen's two page fragments by position and keeps each one in a static
 * cache. Position 0 is the order list pager. Position 1 is a "resident" unpaid list, and isYunjian
 * picks which kind. The cache is keyed only by position, so a later call with a different flag
 * returns the cached instance until clear() runs. Other positions return null and are not cached.
 */
package com.calveria.apartment.v2.ui.order;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.calveria.apartment.v2.ui.order.yj.YJOrderUnpaidFragment;

public class OrderFragmentFactory {
    private static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment getFragment(int position, boolean isYunjian) {
        Fragment fragment = fragmentCache.get(position);
        if(fragment == null) {
            switch (position) {
                case 0:
                    fragment = OrderListPagerFragment.newInstance(isYunjian);
                    break;
                case 1:
                    if(!isYunjian){
                        fragment = OrderUnpaidFragment.newInstance("resident");
                    }else {
                        fragment = YJOrderUnpaidFragment.newInstance("resident");
                    }
                    break;
            }
            if(fragment != null) {
                fragmentCache.put(position, fragment);
            }
        }
        return fragment;
    }

    public static void clear() {
        if (fragmentCache.size() > 0) fragmentCache.clear();
    }
}
