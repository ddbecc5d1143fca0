// Stand-in for the TTLock BLE SDK V2 entry point (com.ttlock.bl.sdk.api.TTLockAPI, from the vendor's
// ttlock-sdk-2.0 AAR, which no registry serves). It talks to the stand-in locks that BluetoothLeService keeps
// in range: connecting, unlocking with the lock's credentials, deleting a keyboard password and reading
// the operation log, each answered through the TTLockCallback given to the constructor, on the caller's thread.
package com.ttlock.bl.sdk.api;

import android.content.Context;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;
import com.ttlock.bl.sdk.service.BluetoothLeService;

public class TTLockAPI {
    private final TTLockCallback callback;
    private volatile ExtendedBluetoothDevice connected;
    private int uniqueId;

    public TTLockAPI(Context context, TTLockCallback callback) {
        this.callback = callback;
    }

    public boolean startBleService(Context context) {
        // Ignores the context and only creates the in-process BluetoothLeService; unlike the real
        // SDK, no Bluetooth hardware is started.
        return BluetoothLeService.start() != null;
    }

    public void startBTDeviceScan() {
        BluetoothLeService service = BluetoothLeService.getBluetoothLeService();
        if (service != null) {
            service.startScan(callback);
        }
    }

    public void connect(String address) {
        ExtendedBluetoothDevice device = BluetoothLeService.findDevice(address);
        if (device == null) {
            // 锁不在范围内：连接超时后断开
            callback.onDeviceDisconnected(new ExtendedBluetoothDevice(address, null, null, null));
            return;
        }
        connect(device);
    }

    public void connect(ExtendedBluetoothDevice device) {
        if (BluetoothLeService.findDevice(device.getAddress()) == null) {
            callback.onDeviceDisconnected(device);
            return;
        }
        connected = device;
        callback.onDeviceConnected(device);
    }

    public boolean isConnected(String address) {
        return connected != null && connected.getAddress().equalsIgnoreCase(address);
    }

    public void disconnect() {
        ExtendedBluetoothDevice device = connected;
        connected = null;
        if (device != null) {
            callback.onDeviceDisconnected(device);
        }
    }

    /**
     * A null device means the connected lock.
     */
    public void unlockByAdministrator(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                      String unlockKey, int lockFlagPos, long unlockDate, String aesKeyStr,
                                      long timezoneOffset) {
        ExtendedBluetoothDevice lock = device != null ? device : connected;
        Error error = check(lock, adminPs, unlockKey, aesKeyStr);
        if (error == Error.SUCCESS) {
            lock.recordUnlock(uid, unlockDate);
        }
        // The callback runs on the calling thread before this method returns, while the real SDK
        // answers only after its Bluetooth exchange with the lock; uniqueId is a per-instance
        // counter starting at 1.
        callback.onUnlock(lock, uid, ++uniqueId, unlockDate, error);
    }

    public void deleteOneKeyboardPassword(ExtendedBluetoothDevice device, int uid, String lockVersion, String adminPs,
                                          String unlockKey, int lockFlagPos, int passwordType, String password,
                                          String aesKeyStr) {
        ExtendedBluetoothDevice lock = device != null ? device : connected;
        Error error = check(lock, adminPs, unlockKey, aesKeyStr);
        if (error == Error.SUCCESS && !lock.removeKeyboardPassword(password)) {
            error = Error.LOCK_PASSWORD_NOT_EXIST;
        }
        callback.onDeleteOneKeyboardPassword(lock, passwordType, password, error);
    }

    public void getOperateLog(ExtendedBluetoothDevice device, String lockVersion, String aesKeyStr, long timezoneOffset) {
        ExtendedBluetoothDevice lock = device != null ? device : connected;
        if (lock == null || lock != connected) {
            callback.onGetOperateLog(lock, null, Error.LOCK_CONNECT_FAIL);
        } else if (!lock.acceptsAesKey(aesKeyStr)) {
            callback.onGetOperateLog(lock, null, Error.LOCK_NO_PERMISSION);
        } else {
            callback.onGetOperateLog(lock, lock.takeRecords(), Error.SUCCESS);
        }
    }

    private Error check(ExtendedBluetoothDevice lock, String adminPs, String unlockKey, String aesKeyStr) {
        if (lock == null || lock != connected) {
            return Error.LOCK_CONNECT_FAIL;
        }
        if (!lock.acceptsAdmin(adminPs)) {
            return Error.LOCK_ADMIN_CHECK_ERROR;
        }
        if (!lock.acceptsKey(unlockKey) || !lock.acceptsAesKey(aesKeyStr)) {
            return Error.LOCK_NO_PERMISSION;
        }
        return Error.SUCCESS;
    }
}
