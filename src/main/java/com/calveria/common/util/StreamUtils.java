/*
 * Reads an input stream to its end into a byte array and closes the stream afterwards.
 */
package com.calveria.common.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 此类提供了一些流相关的工具了。
 *
 */
public class StreamUtils {

    /**
     * 读取输入流中的字节。
     *
     * @param is
     * 输入流
     *
     * @return 字节数组
     */
    public static final byte[] readBytes(InputStream is) {
        byte[] result = null;
        // Null input returns null without touching anything; an IOException also leaves the result
        // null.
        if (is != null) {
            InputStream in = new BufferedInputStream(is);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                int buff;
                // Reads one byte at a time; the BufferedInputStream keeps each read from reaching
                // the underlying stream.
                while ((buff = in.read()) != -1) {
                    bos.write(buff);
                }
                result = bos.toByteArray();
            } catch (IOException e) {
               ThrowableExtension.printStackTrace(e);
            } finally {
                // Closes the caller's stream too, so it cannot be reused; a close failure becomes
                // a RuntimeException.
                StorageUtils.closeAll(is, in, bos);
            }
        }
        return result;
    }

}
