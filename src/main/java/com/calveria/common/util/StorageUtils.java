/*
 * Helpers for choosing storage locations and writing files. Directory lookups prefer external
 * storage only when it is mounted and write permission is granted, and fall back to internal app
 * directories otherwise. closeAll closes several streams and reports the first close failure as an
 * unchecked exception; saveBitmap relies on it to write a PNG.
 */
package com.calveria.common.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 此类提供了一些与文件读写有关的工具方法。
 *
 */
public class StorageUtils {

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getExternalRootPath(Context context) {
        // Returns the external root with a trailing separator, or an empty string when storage is
        // unmounted or permission is missing, so callers can prefix it to relative paths.
        return (isExternalStorageMounted() && hasWriteStoragePermission(context)) ?
                Environment.getExternalStorageDirectory().getPath() + File.separator :
                "";
    }

    /**
     * 系统内置sd卡根目录
     */
    public static String getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 检查权限，有的话返回外部存储中cache文件夹目录，否则返回本地cache目录
     */
    public static String getCacheDirPath(Context context) {
        try {
            if (isExternalStorageMounted() && hasWriteStoragePermission(context)) {
                // getExternalCacheDir can return null; the resulting exception is caught and the
                // internal cache directory is used instead.
                return context.getExternalCacheDir().getPath();
            }
        } catch (Exception e) {
        }
        return context.getCacheDir().getPath();
    }

    /**
     * 检查权限，有的话返回外部存储中files文件夹目录，否则返回本地files目录
     */
    public static String getFilesDirPath(Context context) {
        try {
            if (isExternalStorageMounted() && hasWriteStoragePermission(context)) {
                // Same fallback when getExternalFilesDir(null), the app-specific external files
                // root, is unavailable.
                return context.getExternalFilesDir(null).getPath();
            }
        } catch (Exception e) {
        }
        return context.getFilesDir().getPath();
    }

    /**
     * 是否已经获取了写sd卡的权限
     */
    private static boolean hasWriteStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 关闭所有参数流
     */
    public static void closeAll(Closeable... closeables) {
        // A null array, an empty array and null entries are all skipped.
        if (closeables != null && closeables.length > 0) {
            IOException failure = null;
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        // The first IOException is kept and rethrown after the remaining streams
                        // are closed.
                        if (failure == null) {
                            failure = e;
                        }
                    }
                }
            }
            if (failure != null) {
                // Thrown only after every stream has had its close attempted, with the first
                // IOException as cause.
                throw new RuntimeException(StorageUtils.class.getClass().getName(), failure);
            }
        }
    }

    /**
     * 保存图片文件
     * 参数1：要保存的Bitmap
     * 参数2：想要的到的路径和位置
     */
    public static boolean saveBitmap(Bitmap bmp, String outFileName) {
        if (bmp == null) {
            return false;
        }
        // 文件夹不存在则创建
        File folder = new File(outFileName.substring(0, outFileName.lastIndexOf(File.separator)));
        // The folder is the part of outFileName before its last separator, so the name must
        // contain one; if mkdirs fails, opening the stream below throws FileNotFoundException and
        // the method returns false.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(outFileName), 8192);
            // PNG is lossless, so quality 100 has no effect; the boolean from compress is returned
            // after finally closes the stream.
            return bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return false;
        } finally {
            // A close failure surfaces as RuntimeException from closeAll, even after a successful
            // compress.
            closeAll(bos);
        }
    }

}
