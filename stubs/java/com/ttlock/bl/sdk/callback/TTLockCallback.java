// Stand-in for the TTLock BLE SDK V2 callback interface (com.ttlock.bl.sdk.callback.TTLockCallback, from the
// vendor's ttlock-sdk-2.0 AAR, which no registry serves). It declares the callbacks the app's
// LockCallbackAdapter overrides; the stand-in TTLockAPI calls the ones its operations produce.
package com.ttlock.bl.sdk.callback;

import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

/**
 * Each callback carries the outcome of one lock operation for the device it came from. Error here
 * is the imported com.ttlock.bl.sdk.entity.Error result code, not java.lang.Error, and it is the
 * last argument of most callbacks. onFoundDevice, onDeviceConnected, onDeviceDisconnected and
 * onReadDeviceInfo carry no Error, and onSetWristbandKeyToDev and onSetWristbandKeyRssi carry no
 * device. A class that implements the interface, and is not abstract, must define every method,
 * including both overloads of onAddFingerPrint and of onFingerPrintCollection.
 */
public interface TTLockCallback {
    void onFoundDevice(ExtendedBluetoothDevice device);
    void onDeviceConnected(ExtendedBluetoothDevice device);
    void onDeviceDisconnected(ExtendedBluetoothDevice device);
    void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error);
    void onAddAdministrator(ExtendedBluetoothDevice device, String lockData, String specialValue, String lockMac, String lockName, String lockKey, String amdinPs, long pwdInfo, String aesKeyStr, int timezoneRawOffset, String modelNum, String hardwareRevision, String firmwareRevision, Error error);
    void onResetEKey(ExtendedBluetoothDevice device, int battery, Error error);
    void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error);
    void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password, Error error);
    void onSetDeletePassword(ExtendedBluetoothDevice device, String password, Error error);
    void onUnlock(ExtendedBluetoothDevice device, int uid, int uniqueId, long lockTime, Error error);
    void onSetLockTime(ExtendedBluetoothDevice device, Error error);
    void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error);
    void onResetKeyboardPassword(ExtendedBluetoothDevice device, String password, long modelNum, Error error);
    void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumber, Error error);
    void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int progress, Error error);
    void onResetLock(ExtendedBluetoothDevice device, Error error);
    void onAddKeyboardPassword(ExtendedBluetoothDevice device, int lockId, String password, long startTime, long endTime, Error error);
    void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int lockId, String password, String newPassword, Error error);
    void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int passwordType, String password, Error error);
    void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error);
    void onGetOperateLog(ExtendedBluetoothDevice device, String records, Error error);
    void onSearchDeviceFeature(ExtendedBluetoothDevice device, int cmdOrFeature, int specName, Error error);
    void onAddICCard(ExtendedBluetoothDevice device, int currentTime, int softwareRevision, long cardNum, Error error);
    void onModifyICCardPeriod(ExtendedBluetoothDevice device, int lockId, long cardNum, long startTime, long endTime, Error error);
    void onDeleteICCard(ExtendedBluetoothDevice device, int lockId, long battery, Error error);
    void onClearICCard(ExtendedBluetoothDevice device, int hardwareRevision, Error error);
    void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int voltage, Error error);
    void onSetWristbandKeyToDev(Error error);
    void onSetWristbandKeyRssi(Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int lockId, int battery, long fingerPrintNum, Error error);
    void onAddFingerPrint(ExtendedBluetoothDevice device, int lockId, int battery, long fingerPrintNum, int startTime, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int lockId, Error error);
    void onFingerPrintCollection(ExtendedBluetoothDevice device, int lockId, int battery, int devModelNum, Error error);
    void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int lockId, long fingerPrintNum, long startTime, long endTime, Error error);
    void onDeleteFingerPrint(ExtendedBluetoothDevice device, int lockId, long battery, Error error);
    void onClearFingerPrint(ExtendedBluetoothDevice device, int hardwareRevision, Error error);
    void onSearchAutoLockTime(ExtendedBluetoothDevice device, int lockTime, int voltage, int lockId, int now, Error error);
    void onModifyAutoLockTime(ExtendedBluetoothDevice device, int lockId, int newPassword, Error error);
    void onReadDeviceInfo(ExtendedBluetoothDevice device, String devInfoType, String devInfoValue, String lockMac, String lockData, String specialValue);
    void onEnterDFUMode(ExtendedBluetoothDevice device, Error error);
    void onGetLockSwitchState(ExtendedBluetoothDevice device, int voltage, int lockSwitchState, Error error);
    void onLock(ExtendedBluetoothDevice device, int battery, int currentTime, int lockState, long uniqueId, Error error);
    void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int lockId, int newPassword, Error error);
    void onRecoveryData(ExtendedBluetoothDevice device, int lockId, Error error);
    void onSearchICCard(ExtendedBluetoothDevice device, int lockId, String hardwareRevision, Error error);
    void onSearchFingerPrint(ExtendedBluetoothDevice device, int lockId, String fingerPrintNum, Error error);
    void onSearchPasscode(ExtendedBluetoothDevice device, String password, Error error);
    void onSearchPasscodeParam(ExtendedBluetoothDevice device, int lockId, String password, long startTime, Error error);
}
