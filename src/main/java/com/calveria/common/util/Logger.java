/*
 * Writes error-level messages to the Android log under one fixed tag; String.valueOf turns a null
 * message into the text null.
 */
package com.calveria.common.util;

import android.util.Log;

/**
 * 日志输出
 */
public final class Logger {

    private static final String TAG = "calveria";

    private Logger() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
