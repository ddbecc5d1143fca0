/*
 * Holds the app's download directory path, built once from the external storage root plus
 * Calveria/download, ending with a separator.
 */
package com.calveria.apartment.v2;

import android.os.Environment;

import com.calveria.common.storage.StoragePaths;

import java.io.File;

public class AppPaths extends StoragePaths {

    /** 应用文件下载目录 */
    public static final String downloadPath = Environment.getExternalStorageDirectory() + File.separator + "Calveria"
            + File.separator + "download" + File.separator;

}
