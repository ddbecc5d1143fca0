/*
 * Stores LockInfo objects as JSON text in a disk cache folder under locks/locklist in the app
 * cache directory, keyed by strings the caller picks. The static block runs on first use of the
 * class, so the app context must already be available by then.
 */
package com.calveria.apartment.v2.cache;

import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.common.core.cache.DiskCache;
import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.io.File;

public class LockInfoCache {
    private static DiskCache cache;


     static {
        String path = StorageUtils.getCacheDirPath(UiUtils.getContext())
                + File.separator + "locks" + File.separator + "locklist" + File.separator;
        cache = DiskCache.get(new File(path));
    }

    public static void saveLockInfo(String key, LockInfo info) {
        String json = JsonParser.toJson(info);
        cache.put(key, json, 3 * 24 * 60 * 60); // 3天
    }

    public static LockInfo getLockInfo(String key) {
        LockInfo lockInfo= null;
        try {
            // Any exception while reading or parsing is swallowed, so callers see null for a
            // failure just as for a missing entry.
            lockInfo =    JsonParser.fromJson(cache.getAsString(key),LockInfo.class);
        }catch (Exception e){}
        return lockInfo;
    }
}
