/*
 * Checks two local storage rules. Logging out through the application clears the user's fields
 * while keeping the login name and last city. A disk cache entry expires after its given lifetime
 * or when removed, while an entry stored without a lifetime stays.
 */
package com.calveria.apartment.v2.storage;

import com.calveria.apartment.v2.UnoContext;
import com.calveria.apartment.v2.bean.CityVo;
import com.calveria.common.core.cache.DiskCache;
import com.calveria.common.util.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * 本地存储的规则：退出登录时从磁盘缓存和偏好设置中删去该用户的数据，保留与用户无关的；磁盘缓存的条目到期作废
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    @Test
    public void logoutRemovesTheUsersEntriesFromBothStores() {
        AppPrefs.setPersonId("1701");
        AppPrefs.setLoginName("13900001701");
        AppPrefs.setPersonNickname("小周");
        AppPrefs.setRoomFullName("1号楼101");
        AppPrefs.setRoomCleanType("[{\"id\":101,\"ticketName\":\"日常保洁\"}]");
        CityVo city = new CityVo();
        city.setName("上海市");
        AppPrefs.setLastCity(city);

        ((UnoContext) RuntimeEnvironment.getApplication()).logout();

        // After logout the room clean type reads as null and the user fields as empty strings. The
        // login name and last city survive.
        assertNull(AppPrefs.getRoomCleanType());
        assertEquals("", AppPrefs.getPersonNickname());
        assertEquals("", AppPrefs.getPersonId());
        assertEquals("", AppPrefs.getRoomFullName());
        assertEquals("13900001701", AppPrefs.getLoginName());
        assertEquals("上海市", AppPrefs.getLastCityName());
        // 城市库由启动页装好，这里没有装：不把上次的城市留给后面的用例
        AppPrefs.setLastCity(null);
    }

    @Test
    public void diskCacheEntriesLiveTheirTimeOrUntilRemoved() throws Exception {
        DiskCache cache = DiskCache.get(new File(UiUtils.getContext().getCacheDir(), "test-cache"));
        cache.put("kept", "一直有效");
        // The 1100 ms sleep below runs past this entry's lifetime of 1, while "kept", stored
        // without a lifetime, stays readable until removed.
        cache.put("brief", "一秒有效", 1);
        assertEquals("一秒有效", cache.getAsString("brief"));

        Thread.sleep(1100);
        assertNull(cache.getAsString("brief"));
        assertEquals("一直有效", cache.getAsString("kept"));
        cache.remove("kept");
        assertNull(cache.getAsString("kept"));
    }
}
