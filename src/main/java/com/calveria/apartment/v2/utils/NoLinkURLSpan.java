/*
 * URLSpan with a null URL whose drawing and click handling are overridden, so text under it looks
 * like plain black text and reacts to nothing.
 */
package com.calveria.apartment.v2.utils;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

/*
 * URLSpan drawn in black without underline; clicks do nothing.
 */
public class NoLinkURLSpan extends URLSpan {

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.BLACK);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
    }

    /**
     * Protected, so instances can be created only by subclasses or by code in this package.
     */
    protected NoLinkURLSpan() {
        super((String) null);
    }
}
