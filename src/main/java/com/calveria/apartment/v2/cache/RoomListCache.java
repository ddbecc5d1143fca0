/*
 * Keeps the whole tenant room list as one JSON entry under the fixed key ROOM_LIST, in a folder
 * under locks/roomlist in the app cache directory, for three days. Every save uses that same key,
 * so only one list is held. The static block needs the app context on first use of the class.
 */
package com.calveria.apartment.v2.cache;

import com.google.gson.reflect.TypeToken;
import com.calveria.apartment.v2.bean.TenantRoomBean;
import com.calveria.common.core.cache.DiskCache;
import com.calveria.common.util.StorageUtils;
import com.calveria.common.util.UiUtils;
import com.calveria.common.util.json.JsonParser;

import java.io.File;
import java.util.List;

public class RoomListCache {
    private static DiskCache cache;
    static {
        String path = StorageUtils.getCacheDirPath(UiUtils.getContext())
                + File.separator + "locks" + File.separator + "roomlist" + File.separator;
        cache = DiskCache.get(new File(path));
    }

    public static void saveRoomList(List<TenantRoomBean> list) {
        String json = JsonParser.toJson(list);
        cache.put("ROOM_LIST", json, 3 * 24 * 60 * 60); // 3天
    }

    public static List<TenantRoomBean> getRoomList() {
        List<TenantRoomBean> roomList = null;
        try {
            // The anonymous TypeToken subclass keeps the List<TenantRoomBean> element type that
            // erasure would otherwise lose; any exception is swallowed and null is returned.
            roomList = JsonParser.fromJsonByType(cache.getAsString("ROOM_LIST"), new TypeToken<List<TenantRoomBean>>() {
            }.getType());
        }catch (Exception e){
            
        }
        return  roomList;
    }
}
