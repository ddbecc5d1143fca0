/*
 * Parses HTML into a Spannable and restyles it: every URLSpan becomes a URLSpanNoUnderline in a
 * given color, and every QuoteSpan becomes a GrayQuoteSpan over the same range. fromHtml passes a
 * fixed default color to fromHtmlWithColor, which parses the source and hands the result to
 * applyLinkStyle.
 */
package com.calveria.apartment.v2.utils;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.QuoteSpan;
import android.text.style.URLSpan;

import org.xml.sax.XMLReader;

public class HtmlUtil {
    /**
     * Shared tag handler that ignores every tag Html does not handle itself, leaving that tag's
     * text unstyled.
     */
    public static Html.TagHandler noopTagHandler = new Html.TagHandler() {
        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            //NoOp
        }
    };

    public static Spannable fromHtml(String source, Html.ImageGetter imageGetter, final Html.TagHandler tagHandler) {
        // Default link color, passed as a packed ARGB int.
        return fromHtmlWithColor(source, imageGetter, tagHandler, -12862087);
    }

    public static Spannable fromHtmlWithColor(String source, Html.ImageGetter imageGetter, final Html.TagHandler tagHandler, final int color) {
        // The cast relies on Html.fromHtml returning a mutable spannable, because applyLinkStyle
        // removes and adds spans on it in place.
        return applyLinkStyle(color, (Spannable) Html.fromHtml(source, imageGetter, tagHandler));
    }

    // 去除html的超链接下划线
    private static Spannable applyLinkStyle(int color, Spannable original) {
        // Start and end are read before removeSpan, because a removed span no longer reports its
        // position; the replacement is set with flags 0, the default span flags.
        for (final URLSpan span : original.getSpans(0, original.length(), URLSpan.class)) {
            final int start = original.getSpanStart(span);
            final int end = original.getSpanEnd(span);
            original.removeSpan(span);
            original.setSpan(new URLSpanNoUnderline(span.getURL(),color),
                    start, end, 0);
        }
        // Quotes get the same read-remove-replace sequence, so a GrayQuoteSpan covers exactly the
        // range of the old QuoteSpan.
        for (final QuoteSpan span : original.getSpans(0, original.length(), QuoteSpan.class)) {
            final int start = original.getSpanStart(span);
            final int end = original.getSpanEnd(span);
            original.removeSpan(span);
            original.setSpan(new GrayQuoteSpan(),
                    start, end, 0);
        }
        return original;
    }
}
