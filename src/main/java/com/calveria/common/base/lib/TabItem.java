/*
 * Immutable description of one pager tab: its title, tag, fragment class, that fragment's
 * arguments and an optional icon resource.
 */
package com.calveria.common.base.lib;

import android.os.Bundle;
import android.support.annotation.DrawableRes;

public final class TabItem {
    public final String title;
    public final String tag;
    public final Class<?> clss;
    public final Bundle args;
    @DrawableRes
    public final int iconRes;

    public TabItem(String title,String tag,Class<?> clss,Bundle args){
        // Passes 0 as the icon, which the adapter treats as no icon and hides the icon view.
        this(title,tag,clss,args,0);
    }

    public TabItem(String title,String tag,Class<?> clss,Bundle args,@DrawableRes int iconRes){
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
        this.iconRes = iconRes;
    }
}
