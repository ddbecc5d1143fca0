/*
 * Holds log entries as strings, most recent first, in one shared instance created on the first
 * getInstance call with a non-null context. The entries are persisted to the PrefsUtils store
 * "DoorlockLogCache_doorlock_log_cache" as a count key plus one key per index. The constructor
 * reads them back once, and each add or remove rewrites the count and all entries.
 */
package com.calveria.apartment.v2.storage;

import android.content.Context;
import android.text.TextUtils;

import com.calveria.common.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class DoorlockLogCache {
    private static final String logCacheName = DoorlockLogCache.class.getSimpleName() + "_doorlock_log_cache";
    private static final String logCacheKey = DoorlockLogCache.class.getSimpleName() + "_doorlock_log_cache_key";
    private static final String logCacheSize = DoorlockLogCache.class.getSimpleName() + "_doorlock_log_cache_size";

    private static DoorlockLogCache instance = null;
    private static final Object lock = new Object();

    private Context mContext;
    private List<String> logs = null;

    private DoorlockLogCache(Context context) {
        this.mContext = context;
        if (logs == null) {
            loadLogs();
        }
    }

    public static DoorlockLogCache getInstance(Context context) {
        if (context != null) {
            if (instance == null) {
                synchronized (lock) {
                    if (instance == null) {
                        instance = new DoorlockLogCache(context);
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Skips null or empty input. A repeated entry is moved to index 0 rather than duplicated, so
     * [x, y] plus y becomes [y, x].
     */
    public void add(String address) {
        if (logs != null && !TextUtils.isEmpty(address)) {
            if (!logs.contains(address)) {
                logs.add(0, address);
            } else {
                logs.remove(address);
                logs.add(0, address);
            }
            if (logs.size() > Integer.MAX_VALUE) {
                logs.remove(Integer.MAX_VALUE);
            }
            saveLogs();
        }
    }

    public void remove(String address) {
        if (logs != null && !TextUtils.isEmpty(address)) {
            logs.remove(address);
            saveLogs();
        }
    }

    public List<String> getLogs() {
        // Hands out the list itself; direct edits persist only when a later add or remove saves.
        return logs;
    }

    private void saveLogs() {
        PrefsUtils.put(mContext, logCacheName, logCacheSize, logs.size());
        for (int i = 0; i < logs.size(); ++i) {
            PrefsUtils.put(mContext, logCacheName, logCacheKey + "_" + i, logs.get(i));
        }
    }

    private void loadLogs() {
        if (logs == null) {
            logs = new ArrayList<>();
        }
        logs.clear();
        // Reads only indexes below the stored count, so leftover keys from a longer earlier list
        // are ignored.
        int size = (int) PrefsUtils.get(mContext, logCacheName, logCacheSize, 0);
        for (int i = 0; i < size; ++i) {
            logs.add(PrefsUtils.get(mContext, logCacheName, logCacheKey + "_" + i, "") + "");
        }
    }
}
