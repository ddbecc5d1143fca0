package com.calveria.apartment.v2.utils;

import android.text.Html;

/**
 * 文本工具
 */
public class TextUtil {

    /** 去掉 HTML 标记，得到复制用的纯文本 */
    public static String toPlainText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text).toString().trim();
    }
}
