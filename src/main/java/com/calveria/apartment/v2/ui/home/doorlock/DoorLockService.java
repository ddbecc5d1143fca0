/*
 * Background retry loop for lock data gathered offline. It keeps running while the user is logged
 * in with a room and either cache or the in-flight set is non-empty. Each round sends every cached
 * unlock record and instruction result that is not already in flight, then reschedules itself a
 * minute later on the Handler. A successful server answer removes the entry from its cache, while
 * any answer or error frees the entry for a later round. The polling flag stops repeated starts
 * from scheduling a second loop.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.calveria.apartment.v2.bean.ZelkovaSheetBean;
import com.calveria.apartment.v2.storage.AppPrefs;
import com.calveria.apartment.v2.storage.DoorlockCache;
import com.calveria.apartment.v2.storage.DoorlockLogCache;
import com.calveria.apartment.v2.vendor.net.ApartmentApi;
import com.calveria.apartment.v2.vendor.net.volley.JsonResponseCallback;
import com.calveria.apartment.v2.vendor.net.volley.core.VolleyError;
import com.calveria.apartment.v2.vendor.refresh.inner.ApiResult;
import com.calveria.common.util.SystemUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 门锁状态轮询：补传离线时缓存的开锁记录（DoorlockLogCache）和门锁指令执行结果（DoorlockCache），
 * 提交成功的条目从缓存中移除；缓存清空、退出登录或没有房间时停止。重复启动不会叠加轮询。
 */
public class DoorLockService extends Service {

    /**
     * One minute between rounds, counted from the end of each poll.
     */
    private static final long POLL_INTERVAL = 60 * 1000;

    private Handler handler;
    /**
     * Set back to false only when poll stops the service, so a start that arrives during an active
     * loop adds nothing.
     */
    private boolean polling = false;
    /**
     * 已提交、尚未收到应答的缓存条目，避免重复提交
     */
    private final Set<String> submitting = new HashSet<>();

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            poll();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, which runs on the main thread, so pollTask also runs on the main
        // thread.
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!polling) {
            polling = true;
            handler.post(pollTask);
        }
        // START_NOT_STICKY means the system does not recreate the service after killing the
        // process; only a new explicit start resumes polling.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the pending round so that no poll is scheduled to run after destruction.
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    private void poll() {
        DoorlockLogCache logCache = DoorlockLogCache.getInstance(this);
        DoorlockCache sheetCache = DoorlockCache.getInstance(this);
        // Polling continues while requests are in flight, even if both caches are empty, so their
        // answers are handled before stopping.
        if (!AppPrefs.isLoggedIn() || TextUtils.isEmpty(AppPrefs.getRoomId())
                || (logCache.getLogs().isEmpty() && sheetCache.getDoorlocks().isEmpty() && submitting.isEmpty())) {
            polling = false;
            stopSelf();
            return;
        }
        // Without a network the round sends nothing but still reschedules, so entries wait for the
        // next minute.
        if (SystemUtils.isNetworkAvailable()) {
            // Iterates over a copy, so the loop is unaffected if the cache list changes while
            // entries are being submitted.
            for (String entry : new ArrayList<>(logCache.getLogs())) {
                // Set.add returns false for an entry already in flight, so each distinct entry has
                // at most one request outstanding.
                if (submitting.add(entry)) {
                    submitLog(entry);
                }
            }
            for (String entry : new ArrayList<>(sheetCache.getDoorlocks())) {
                if (submitting.add(entry)) {
                    submitSheet(entry);
                }
            }
        }
        handler.postDelayed(pollTask, POLL_INTERVAL);
    }

    /**
     * 条目格式见 BleLockHelper.buildUnlockRecord：modelNo&thirdId&log&logId&power
     */
    private void submitLog(final String entry) {
        // Needs at least five '&'-separated fields. For example, "M1&T1&L&9&80" maps in order to
        // modelNo, thirdId, log, logId and power.
        String[] fields = entry.split("&");
        ApartmentApi.reportLockLog(this, AppPrefs.getPersonId(), AppPrefs.getRoomId(), fields[0], fields[1],
                fields[2], fields[3], fields[4], new JsonResponseCallback<ApiResult<String>>() {
                    @Override
                    protected void onSuccess(ApiResult<String> response) {
                        // The entry is released before the result is checked, so a failed answer
                        // is retried on the next round.
                        submitting.remove(entry);
                        if (response.isSuccess()) {
                            // Only a successful ApiResult removes the entry; a server-side failure
                            // leaves it cached.
                            DoorlockLogCache.getInstance(DoorLockService.this).remove(entry);
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        submitting.remove(entry);
                    }
                });
    }

    /**
     * 条目格式见 SheetLockCallback.submitSheet：sheetId#key
     */
    private void submitSheet(final String entry) {
        // Splits at the first '#'. For example, "S12#abc" gives sheetId "S12" and key "abc", and
        // any later '#' stays in the key.
        int split = entry.indexOf('#');
        ApartmentApi.submitLockCommandResult(this, entry.substring(0, split), entry.substring(split + 1),
                new JsonResponseCallback<ApiResult<ZelkovaSheetBean>>() {
                    @Override
                    protected void onSuccess(ApiResult<ZelkovaSheetBean> response) {
                        submitting.remove(entry);
                        if (response.isSuccess()) {
                            DoorlockCache.getInstance(DoorLockService.this).remove(entry);
                        }
                    }

                    @Override
                    protected void onError(VolleyError error) {
                        // A network error only releases the entry; it stays cached and is sent
                        // again on the next round.
                        submitting.remove(entry);
                    }
                });
    }
}
