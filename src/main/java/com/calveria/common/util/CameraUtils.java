package com.calveria.common.util;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;

/**
 * 拍照帮助类
 */
public class CameraUtils {

    public static Uri createImageUri() {
        //创建目录
        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyCameraApp");
        // mkdirs is tried only when the folder is missing; if it fails the caller gets null and
        // must handle it.
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d("MyCameraApp", "failed to create directory");
            return null;
        }
        // Create an image file name
        String timeStamp = DateUtils.formatNow("yyyyMMdd_HHmmss");
        // A call at 14:05:09 yields IMG_ plus the date and _140509.jpg; two calls in the same
        // second produce the same name.
        String imageFileName = "IMG_" + timeStamp + ".jpg";
        File file = new File(dir.getPath() + File.separator + imageFileName);
        Uri capturedImageUri = Uri.fromFile(file);
        return capturedImageUri;
    }
}
