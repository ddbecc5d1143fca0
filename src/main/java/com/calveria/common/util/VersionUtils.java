/*
 * Reports whether the device runs API level HONEYCOMB_MR1 or later.
 */
package com.calveria.common.util;

import android.os.Build;

/**
 * 版本相关工具类
 */
public class VersionUtils {

    public static boolean isHoneycombMr1OrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

}
