/*
 * Link span that keeps its URL but draws in a chosen color without an underline, and on click
 * opens the URL through PageNavigator.openBrowser. HtmlUtil uses it to replace the links in parsed
 * HTML.
 */
package com.calveria.apartment.v2.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.calveria.apartment.v2.ui.PageNavigator;

/*
 * URLSpan drawn in the given color without underline.
 */
public  class URLSpanNoUnderline extends URLSpan {

    private int color;

    public URLSpanNoUnderline(String url, int color) {
        super(url);
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The super call sets the default link color and underline first; the two calls after it
        // override both, so they must stay after super.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        ds.setColor(color);
    }


    @Override
    public void onClick(View widget) {
        PageNavigator.openBrowser(widget.getContext(),getURL());
    }
}
