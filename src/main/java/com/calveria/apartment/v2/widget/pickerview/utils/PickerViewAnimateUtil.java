/*
 * Maps a gravity value and direction to an animation resource id. Only bottom gravity has
 * animations, slide-in when entering and slide-out when leaving; any other gravity returns -1.
 */
package com.calveria.apartment.v2.widget.pickerview.utils;

import android.view.Gravity;

import com.calveria.apartment.v2.R;

public class PickerViewAnimateUtil {

    private static final int INVALID = -1;

    /**
     * 设置弹出framelayout的动画效果
     */
    public static int getAnimationResource(int gravity, boolean isInAnim) {
        int animationResource = INVALID;
        switch (gravity) {
            // Slide from bottom
            case Gravity.BOTTOM:
                animationResource = isInAnim ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;
                break;
            default:
                break;
        }
        return animationResource;
    }
}
