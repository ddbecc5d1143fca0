/*
 * Operates locks through the TTLock SDK. Unlock and delete-keyboard-password requests store the
 * command, its type and the caller's callback in fields. A one-thread executor then starts the SDK
 * service if needed and either issues the command on an existing connection or asks the SDK to
 * connect. SDK events arrive on eventListener, which connects to found devices, dispatches the
 * stored command once a device connects, posts results to a Handler and follows each command
 * result with an operate-log read. The log result posts the records, clears non-unlock commands
 * and disconnects; because each request overwrites the fields, a newer request replaces any
 * pending one.
 */
package com.calveria.apartment.v2.vendor.bledoorlock;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.ttlock.bl.sdk.api.TTLockAPI;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.service.BluetoothLeService;
import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.vendor.LockCallbackAdapter;
import com.calveria.apartment.v2.vendor.bledoorlock.bean.LockCommandInfo;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.LockCallback;
import com.calveria.apartment.v2.vendor.bledoorlock.callback.Refreshable;
import com.calveria.apartment.v2.vendor.bledoorlock.error.LockError;
import com.calveria.apartment.v2.vendor.bledoorlock.helper.BleLockHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class KJXBleLock {

    /**
     * Single shared instance, holding only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static KJXBleLock instance = null;
    /**
     * No-argument Handler: posts run on the looper of the thread that first initialises this
     * class, where all LockCallback methods are called.
     */
    private static Handler handler = new Handler();

    private TTLockAPI bleApi;
    private Context mContext;
    /**
     * Set together in each request's refresh before work is queued; the SDK listener reads them
     * when events arrive, so only the latest request's callback and command are used.
     */
    private LockCallback operationCallback;
    /**
     * Null means no command is pending, which makes onFoundDevice ignore scan results;
     * onGetOperateLog clears it for non-unlock commands.
     */
    private LockCommandInfo lockCommandInfo;
    private @OperationType int operationType;

    private ExecutorService executor;

    /**
     * Field initialisers run before this body, so eventListener is already assigned when passed to
     * TTLockAPI even though it is declared further down.
     */
    private KJXBleLock(Context context) {
        mContext = context;
        bleApi = new TTLockAPI(mContext, eventListener);

        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    /**
     * Stores the application context, not the one passed in, so the long-lived singleton holds no
     * Activity; contexts from later calls are ignored.
     */
    public static KJXBleLock getInstance(Context context) {
        if (instance == null) {
            synchronized (KJXBleLock.class) {
                if (instance == null) {
                    instance = new KJXBleLock(context.getApplicationContext());
                }
            }
        }
        return instance;
    }


    /**
     * Starts the SDK's BLE service and scanning; scan results arrive in onFoundDevice, which acts
     * only while a command is pending.
     */
    public void init() {
        bleApi.startBleService(mContext);
        bleApi.startBTDeviceScan();
    }

    private LockCallbackAdapter eventListener = new LockCallbackAdapter() {
        @Override
        public void onFoundDevice(ExtendedBluetoothDevice device) {
            // With no pending command there is nothing to send, so found devices are not
            // connected.
            if (lockCommandInfo == null) {
                return;
            }
            switch (operationType) {
                // For an unlock the device is chosen by touch rather than by address; the other
                // two types require the address to equal the stored mac.
                case OperationType.UNLOCK:
                    if (device.isTouch()) {
                        bleApi.connect(device);
                    }
                    break;
                case OperationType.GET_OPERATE_LOG:
                case OperationType.DELETE_ONE_KEYBOARDPASSWORD:
                    if (device.getAddress().equals(lockCommandInfo.mac)) {
                        bleApi.connect(device);
                    }
                    break;
            }
        }

        @Override
        public void onDeviceConnected(ExtendedBluetoothDevice device) {
            // Dispatches the stored command by type to the connected device; its result comes back
            // in onUnlock, onDeleteOneKeyboardPassword or onGetOperateLog.
            switch (operationType) {
                case OperationType.UNLOCK:
                    unlockDevice(lockCommandInfo, device);
                    break;
                case OperationType.GET_OPERATE_LOG:
                    getOperateLog(lockCommandInfo, device);
                    break;
                case OperationType.DELETE_ONE_KEYBOARDPASSWORD:
                    deleteKeyboardPassword(lockCommandInfo, device);
                    break;
            }

        }

        @Override
        public void onDeviceDisconnected(ExtendedBluetoothDevice device) {

        }

        // Success means innerError equals SUCCESS; a null innerError reports failure with an empty
        // message under code 32. The log read is started on the same device right after posting,
        // without waiting for the callback to run.
        @Override
        public void onUnlock(final ExtendedBluetoothDevice device, final int uid, final int error, final long lockTime, final com.ttlock.bl.sdk.entity.Error innerError) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    KJXBleLock.this.operationCallback.onComplete(com.ttlock.bl.sdk.entity.Error.SUCCESS == innerError,
                            com.ttlock.bl.sdk.entity.Error.SUCCESS == innerError ? null : new LockError(32, innerError == null ? "" : innerError.getErrorMsg()));
                }
            });

            getOperateLog(lockCommandInfo, device);
        }

        // On failure reports code 2048, then posts the device's battery capacity through
        // onStateChanged, and chains the log read as an unlock does.
        @Override
        public void onDeleteOneKeyboardPassword(final ExtendedBluetoothDevice device, int passwordType, String password, final com.ttlock.bl.sdk.entity.Error error) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    KJXBleLock.this.operationCallback.onComplete(com.ttlock.bl.sdk.entity.Error.SUCCESS == error,
                            com.ttlock.bl.sdk.entity.Error.SUCCESS == error ? null : new LockError(2048, error == null ? "" : error.getErrorMsg()));
                    KJXBleLock.this.operationCallback.onStateChanged(device.getBatteryCapacity());
                }
            });

            getOperateLog(lockCommandInfo, device);
        }

        @Override
        public void onGetOperateLog(final ExtendedBluetoothDevice device, final String records, final com.ttlock.bl.sdk.entity.Error error) {
            // Snapshots command and type now, so the posted runnable clears only this command: if
            // a newer request replaces lockCommandInfo before the post runs, the identity check
            // fails and the new command survives.
            final LockCommandInfo finishedCommandInfo = lockCommandInfo;
            final int finishedType = operationType;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (com.ttlock.bl.sdk.entity.Error.SUCCESS == error) {
                        KJXBleLock.this.operationCallback.onMessage(records);
                    }
                    // An unlock keeps its command, so touching the lock again opens it again.
                    if (finishedType != OperationType.UNLOCK && KJXBleLock.this.lockCommandInfo == finishedCommandInfo) {
                        KJXBleLock.this.lockCommandInfo = null;
                    }
                    disconnect();
                }
            });
        }

    };


    /**
     * Builds the unlockByAdministrator arguments from the stored command; lockDevice is null when
     * connectAndUnlock finds the mac already connected.
     */
    private void unlockDevice(LockCommandInfo lockCommandInfo, ExtendedBluetoothDevice lockDevice) {
        String name = lockCommandInfo.version.toString();
        String adminPs = lockCommandInfo.adminPs;
        String unlockKey = lockCommandInfo.unlockKey;
        int lockFlagPos = lockCommandInfo.lockFlagPos;
        String aesKeyStr = lockCommandInfo.aes_key_bytes;
        long unlockDate = lockCommandInfo.date.getTime();
        // getOffset returns the zone's offset in milliseconds at the unlock date, daylight saving
        // included; for a UTC+8 zone without DST that is 28800000.
        int timezoneRawOffset = TimeZone.getDefault().getOffset(lockCommandInfo.date.getTime());

        bleApi.unlockByAdministrator(lockDevice, 0, name, adminPs, unlockKey, lockFlagPos, unlockDate, aesKeyStr, timezoneRawOffset);
    }

    /**
     * Passes the stored password with a fixed delete type of 3; as in unlockDevice, lockDevice is
     * null when the mac was already connected.
     */
    private void deleteKeyboardPassword(LockCommandInfo lockCommandInfo, ExtendedBluetoothDevice lockDevice) {
        String name = lockCommandInfo.version.toString();
        String adminPs = lockCommandInfo.adminPs;
        String unlockKey = lockCommandInfo.unlockKey;
        int lockFlagPos = lockCommandInfo.lockFlagPos;
        String password = lockCommandInfo.pwd;
        int deleteType = 3;
        String aesKeyStr = lockCommandInfo.aes_key_bytes;

        bleApi.deleteOneKeyboardPassword(lockDevice, 0,  name,  adminPs,  unlockKey,  lockFlagPos,  deleteType,  password,  aesKeyStr);
    }

    /**
     * Needs only the version, AES key and zone offset, so it can follow either command on the same
     * connection.
     */
    private void getOperateLog(LockCommandInfo lockCommandInfo, ExtendedBluetoothDevice lockDevice) {
        String name = lockCommandInfo.version.toString();
        String aesKeyStr = lockCommandInfo.aes_key_bytes;
        int timezoneRawOffset = TimeZone.getDefault().getOffset(lockCommandInfo.date.getTime());

        bleApi.getOperateLog(lockDevice, name, aesKeyStr, timezoneRawOffset);
    }

    /**
     * @OperationType 开锁 获取操作日志 删除单个键盘密码
     */
    @IntDef({OperationType.UNLOCK, OperationType.GET_OPERATE_LOG, OperationType.DELETE_ONE_KEYBOARDPASSWORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
        // Lint limits values assigned to operationType to these three through the IntDef; with
        // SOURCE retention the annotation does not exist at runtime.
        int UNLOCK = 0;
        int GET_OPERATE_LOG = 1;
        int DELETE_ONE_KEYBOARDPASSWORD = 4;
    }

    /**
     * Fields are set only inside refresh, so a request that never becomes ready leaves the
     * previous command and callback in place.
     */
    public void unlock(final LockInfo lockInfo, @NonNull final LockCallback callback) {
        BleLockHelper.checkBleReady(mContext, lockInfo.getKey().getLockMac(), callback, new Refreshable() {
            @Override
            public void refresh() {
                KJXBleLock.this.lockCommandInfo = new LockCommandInfo(lockInfo);
                KJXBleLock.this.operationType = OperationType.UNLOCK;
                KJXBleLock.this.operationCallback = callback;

                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        connectAndUnlock();
                    }
                });
            }
        });
    }

    private void connectAndUnlock() {
        // When the SDK service is not running it is started, and the thread sleeps 200 ms before
        // the connection check.
        if (BluetoothLeService.getBluetoothLeService() == null) {
            bleApi.startBleService(mContext);
            SystemClock.sleep(200);
        }

        String mac = lockCommandInfo.mac;
        // An existing connection to this mac gets the command at once; otherwise connect leads to
        // onDeviceConnected, which dispatches by operationType.
        if (bleApi.isConnected(mac)) {
            unlockDevice(lockCommandInfo, null);
        } else {
            bleApi.connect(mac);
        }
    }

    /**
     * Disconnects through the SDK without naming a device; onGetOperateLog calls it at the end of
     * each command.
     */
    public void disconnect() {
        if (bleApi != null) {
            bleApi.disconnect();
        }
    }


    /**
     * Same flow as unlock, with the type set to DELETE_ONE_KEYBOARDPASSWORD; the stored command is
     * cleared once its log has been read.
     */
    public void deleteKeyboardPassword(final LockInfo lockInfo, final LockCallback callback) {
        BleLockHelper.checkBleReady(mContext, lockInfo.getKey().getLockMac(), callback, new Refreshable() {
            @Override
            public void refresh() {
                KJXBleLock.this.lockCommandInfo = new LockCommandInfo(lockInfo);
                KJXBleLock.this.operationType = OperationType.DELETE_ONE_KEYBOARDPASSWORD;
                KJXBleLock.this.operationCallback = callback;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        connectAndDeleteKeyboardPassword();
                    }
                });
            }
        });
    }


    /**
     * Mirrors connectAndUnlock for password deletion, reading the shared lockCommandInfo that
     * refresh set just before queuing.
     */
    private void connectAndDeleteKeyboardPassword() {
        if (BluetoothLeService.getBluetoothLeService() == null) {
            bleApi.startBleService(mContext);
            SystemClock.sleep(200);
        }

        String mac = lockCommandInfo.mac;
        if (bleApi.isConnected(mac)) {
            deleteKeyboardPassword(lockCommandInfo, null);
        } else {
            bleApi.connect(mac);
        }
    }

}
