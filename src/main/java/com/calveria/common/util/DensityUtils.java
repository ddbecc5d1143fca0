package com.calveria.common.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转化的工具类
 */
public class DensityUtils {
    /**
     * dp转pix
     *
     * @param context 上下文
     * @param dp      dp值
     * @return pix
     */
    public static int dp2px(Context context, float dp) {
        // The result is truncated toward zero: 1.5 dp at density 1.5 gives 2.25, returned as 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * pix转dp
     *
     * @param context 上下文
     * @param px      px值
     * @return dp
     */
    public static float px2dp(Context context, float px) {
        // This is the inverse of dp2px with no rounding: 300 px at density 2.0 gives 150.0.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕宽度
     *
     * @param context 上下文
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // Read from the current display metrics, so width and height swap with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
