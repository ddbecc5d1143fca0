/*
 * Blends two ARGB colors channel by channel, either from raw ints or from color resource ids that
 * are looked up through the context's resources.
 */
package com.calveria.apartment.v2.utils;

import android.content.Context;

public class ColorUtil {

    public static int blendColorResources(Context context, float ratio, int startRes, int endRes){
        return blendColor(ratio,context.getResources().getColor(startRes),context.getResources().getColor(endRes));
    }

    /**
     * Each 8-bit channel moves linearly as start + (int)((end - start) * ratio), truncating toward
     * zero; for example, with ratio 0.5 and alpha going from 0 to 255, the result is 0 +
     * (int)127.5 = 127. A ratio within 0..1 keeps every channel within 0..255, so the four shifted
     * values do not overlap.
     */
    public static int blendColor(float ratio, int startColor, int endColor){
        int a1 = (startColor >> 24) & 0xff;
        int r1 = (startColor >> 16) & 0xff;
        int g1 = (startColor >> 8) & 0xff;
        int b1 = startColor & 0xff;

        int a2 = (endColor >> 24) & 0xff;
        int r2 = (endColor >> 16) & 0xff;
        int g2 = (endColor >> 8) & 0xff;
        int b2 = endColor & 0xff;

        return ((a1 + (int) ((a2 - a1) * ratio)) << 24)
                | ((r1 + (int) ((r2 - r1) * ratio)) << 16)
                | ((g1 + (int) ((g2 - g1) * ratio)) << 8)
                | (b1 + (int) ((b2 - b1) * ratio));
    }
}
