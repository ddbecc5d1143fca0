/*
 * Holds the app's timeout values and directory paths as static fields, computed once when the
 * class is first loaded, from the context that UiUtils.getContext() returns at that moment. Logs
 * and crash files go under the app's files directory, while images, documents and the database go
 * under its cache directory. Public images go under an app folder on external storage.
 */
package com.calveria.common.storage;

import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.UiUtils;

import java.io.File;

/**
 * Description:记录应用中的存储目录
 */
public class StoragePaths {

    /**
     * 300000 ms. This field is not final, so it can be changed at runtime.
     */
    public static long shortTimeoutMillis = 1000 * 60 * 5;  // 5min
    /**
     * 3600000 ms.
     */
    public static long longTimeoutMillis = 1000 * 60 * 60;  // 60min

    // 应用文件夹
    public static final String appDirName = "calveria" + File.separator;

    public static final String primaryRootDir = StorageUtils.getFilesDirPath(UiUtils.getContext());

    /**
     * The system may clear an Android cache directory, so the paths built on this root should hold
     * only data that can be rebuilt.
     */
    public static final String secondaryRootDir = StorageUtils.getCacheDirPath(UiUtils.getContext());

    public static final String publicImageDir = StorageUtils.getExternalRootPath(UiUtils.getContext()) + appDirName + "apartment" + File.separator + "imgs" + File.separator;
    public static final String logDir = primaryRootDir + File.separator + "log" + File.separator;
    public static final String crashDir = primaryRootDir + File.separator + "crash" + File.separator;
    public static final String imageDir = secondaryRootDir + File.separator + "imgs" + File.separator;
    public static final String docsDir = secondaryRootDir + File.separator + "docs" + File.separator;
    /**
     * Unlike the other directories, this one has no trailing separator, so a separator must be
     * added before a file name.
     */
    public static final String dbDir = secondaryRootDir + File.separator + "db";

}
