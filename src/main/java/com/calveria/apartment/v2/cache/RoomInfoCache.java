/*
 * Keeps RoomInfo objects as JSON in a disk cache folder under locks/roominfo in the app cache
 * directory, each entry kept for three days. The folder is set up in a static block on first use
 * of the class, which needs the app context. Reads turn a missing or empty string, and any
 * exception, into null.
 */
package com.calveria.apartment.v2.cache;

import android.text.TextUtils;

import com.calveria.apartment.v2.bean.RoomInfo;
import com.calveria.common.core.cache.DiskCache;
import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.io.File;

public class RoomInfoCache {
    private static DiskCache cache;


    static {
        String path = StorageUtils.getCacheDirPath(UiUtils.getContext())
                + File.separator + "locks" + File.separator + "roominfo" + File.separator;
        cache = DiskCache.get(new File(path));
    }

    public static void saveRoomInfo(String key, RoomInfo info) {
        String json = JsonParser.toJson(info);
        cache.put(key, json, 3 * 24 * 60 * 60); // 3天
    }

    public static RoomInfo getRoomInfo(String key) {
        String json;
        try {
            json = cache.getAsString(key);
            // TextUtils.isEmpty covers both null and zero-length text, so the parser is only
            // handed non-empty strings.
            if (TextUtils.isEmpty(json)) return null;
            return JsonParser.fromJson(json, RoomInfo.class);
        } catch (Exception e) {
            return null;
        }
    }
}
