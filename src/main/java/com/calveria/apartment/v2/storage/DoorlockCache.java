/*
 * Keeps an ordered list of address strings, newest first, in one lazily created instance. The list
 * is mirrored into the PrefsUtils store "DoorlockCache_doorlock_cache" as a count plus one key per
 * index. The constructor loads the list once, and add and remove change it in memory before
 * rewriting the count and every entry. The first getInstance call must pass a non-null context,
 * because a null context only returns what already exists.
 */
package com.calveria.apartment.v2.storage;

import android.content.Context;
import android.text.TextUtils;

import com.calveria.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorlockCache {
    private static final String doorlockCacheName = DoorlockCache.class.getSimpleName() + "_doorlock_cache";
    private static final String doorlockCacheKey = DoorlockCache.class.getSimpleName() + "_doorlock_cache_key";
    private static final String doorlockCacheSize = DoorlockCache.class.getSimpleName() + "_doorlock_cache_size";

    private static DoorlockCache instance = null;
    private static final Object lock = new Object();

    private Context mContext;
    private List<String> doorlocks = null;

    private DoorlockCache(Context context) {
        this.mContext = context;
        if (doorlocks == null) {
            loadDoorlocks();
        }
    }

    public static DoorlockCache getInstance(Context context) {
        if (context != null) {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new DoorlockCache(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Empty or null addresses are ignored. An existing address moves to the front instead of
     * appearing twice: with [A, B], adding B gives [B, A], and then adding C gives [C, B, A].
     */
    public void add(String address) {
        if (doorlocks != null && !TextUtils.isEmpty(address)) {
            if (!doorlocks.contains(address)) {
                doorlocks.add(0, address);
            } else {
                doorlocks.remove(address);
                doorlocks.add(0, address);
            }
            if (doorlocks.size() > Integer.MAX_VALUE) {
                doorlocks.remove(Integer.MAX_VALUE);
            }
            saveDoorlocks();
        }
    }

    public void remove(String address) {
        if (doorlocks != null && !TextUtils.isEmpty(address)) {
            doorlocks.remove(address);
            saveDoorlocks();
        }
    }

    public List<String> getDoorlocks() {
        // Returns the live list; edits made through it reach prefs only on the next add or remove.
        return doorlocks;
    }

    private void saveDoorlocks() {
        // Keys at indexes beyond the new count stay in place but are never read, because loading
        // stops at the count.
        PrefsUtils.put(mContext, doorlockCacheName, doorlockCacheSize, doorlocks.size());
        for (int i = 0; i < doorlocks.size(); ++i) {
            PrefsUtils.put(mContext, doorlockCacheName, doorlockCacheKey + "_" + i, doorlocks.get(i));
        }
    }

    private void loadDoorlocks() {
        if (doorlocks == null) {
            doorlocks = new ArrayList<>();
        }
        doorlocks.clear();
        int size = (int) PrefsUtils.get(mContext, doorlockCacheName, doorlockCacheSize, 0);
        for (int i = 0; i < size; ++i) {
            doorlocks.add(PrefsUtils.get(mContext, doorlockCacheName, doorlockCacheKey + "_" + i, "") + "");
        }
    }
}
