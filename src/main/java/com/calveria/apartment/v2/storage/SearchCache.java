/*
 * Keeps up to eight recent search keywords, newest first, in one shared instance. They are
 * persisted to the PrefsUtils store "SearchCache_search_cache" as a count plus one key per index.
 * The list is read once when the instance is created, and add, remove and clearCache change it in
 * memory before rewriting the stored count and entries.
 */
package com.calveria.apartment.v2.storage;

import android.content.Context;
import android.text.TextUtils;

import com.calveria.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchCache {
    private static final String searchCacheName = SearchCache.class.getSimpleName() + "_search_cache";
    private static final String searchCacheKey = SearchCache.class.getSimpleName() + "_search_cache_key";
    private static final String searchCacheSize = SearchCache.class.getSimpleName() + "_search_cache_size";

    private static SearchCache instance = null;
    private static final Object lock = new Object();

    private Context mContext;
    private List<String> searches = null;

    private SearchCache(Context context) {
        this.mContext = context;
        if (searches == null) {
            loadSearches();
        }
    }

    public static SearchCache getInstance(Context context) {
        if (context != null) {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new SearchCache(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Ignores null or empty keywords and moves a repeat to the front without growing the list. A
     * new keyword added to eight stored ones makes nine, and the oldest, now at index 8, is
     * dropped.
     */
    public void add(String keywords) {
        if (searches != null && !TextUtils.isEmpty(keywords)) {
            if (!searches.contains(keywords)) {
                searches.add(0, keywords);
            } else {
                searches.remove(keywords);
                searches.add(0, keywords);
            }
            if (searches.size() > 8) {
                searches.remove(8);
            }
            saveSearches();
        }
    }

    public void remove(String keywords) {
        if (searches != null && !TextUtils.isEmpty(keywords)) {
            searches.remove(keywords);
            saveSearches();
        }
    }

    public List<String> getSearches() {
        return searches;
    }

    /**
     * Saves a count of 0; the old indexed keys remain, but loading reads none of them.
     */
    public void clearCache() {
        searches.clear();
        saveSearches();
    }

    private void saveSearches() {
        PrefsUtils.put(mContext, searchCacheName, searchCacheSize, searches.size());
        for (int i = 0; i < searches.size(); ++i) {
            PrefsUtils.put(mContext, searchCacheName, searchCacheKey + "_" + i, searches.get(i));
        }
    }

    private void loadSearches() {
        if (searches == null) {
            searches = new ArrayList<>();
        }
        searches.clear();
        // Reads the count first, then entries from "SearchCache_search_cache_key_0" upward;
        // appending "" converts each value to a String.
        int size = (int) PrefsUtils.get(mContext, searchCacheName, searchCacheSize, 0);
        for (int i = 0; i < size; ++i) {
            searches.add(PrefsUtils.get(mContext, searchCacheName, searchCacheKey + "_" + i, "") + "");
        }
    }
}
