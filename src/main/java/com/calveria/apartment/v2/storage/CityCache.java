/*
 * Reads a list of strings once from the PrefsUtils store named "CityCache_city_cache" and serves
 * it from a single lazily created instance. The count is read first, then one entry per index, and
 * the list is a snapshot taken when the instance is created.
 */
package com.calveria.apartment.v2.storage;

import android.content.Context;

import com.calveria.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class CityCache {
    private static final String cityCacheName = CityCache.class.getSimpleName() + "_city_cache";
    private static final String searchCacheKey = CityCache.class.getSimpleName() + "_search_cache_key";
    private static final String searchCacheSize = CityCache.class.getSimpleName() + "_search_cache_size";

    private static CityCache instance = null;
    private static final Object lock = new Object();

    private Context mContext;
    private List<String> cities = null;

    private CityCache(Context context) {
        this.mContext = context;
        if (cities == null) {
            loadCities();
        }
    }

    /**
     * Returns the existing instance and ignores any later context; with a null context and no
     * instance yet, it returns null.
     */
    public static CityCache getInstance(Context context) {
        if (context != null) {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new CityCache(context);
                    }
                }
            }
        }
        return instance;
    }

    public List<String> getCities() {
        return cities;
    }

    private void loadCities() {
        if (cities == null) {
            cities = new ArrayList<>();
        }
        cities.clear();
        // With a stored count of 2, this reads "CityCache_search_cache_key_0" and
        // "CityCache_search_cache_key_1"; appending "" turns each Object into a String.
        int size = (int) PrefsUtils.get(mContext, cityCacheName, searchCacheSize, 0);
        for (int i = 0; i < size; ++i) {
            cities.add(PrefsUtils.get(mContext, cityCacheName, searchCacheKey + "_" + i, "") + "");
        }
    }
}
