package com.calveria.apartment.v2.utils;

import android.text.style.QuoteSpan;

/**
 * 灰色竖线的引用样式
 */
public class GrayQuoteSpan extends QuoteSpan {

    public GrayQuoteSpan() {
        super(0xffcccccc);
    }
}
