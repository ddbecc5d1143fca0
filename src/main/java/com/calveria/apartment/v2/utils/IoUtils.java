package com.calveria.apartment.v2.utils;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {

    /**
     * 逐个关闭，忽略null和IOException
     */
    public static void closeQuietly(Closeable... closeables) {
        for (Closeable c : closeables) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
