/*
 * Gives the lock SDK a callback base in which every TTLockCallback method is overridden with an
 * empty body. A concrete subclass overrides only the events it needs, and every other callback is
 * ignored. The class is abstract although it declares no abstract methods, so it cannot be created
 * directly and always needs a subclass, often an anonymous one. It keeps no state and calls
 * nothing, so how a callback is handled depends entirely on the subclass.
 */
package com.calveria.apartment.v2.vendor;

import com.ttlock.bl.sdk.callback.TTLockCallback;
import com.ttlock.bl.sdk.entity.Error;
import com.ttlock.bl.sdk.scanner.ExtendedBluetoothDevice;

public abstract class LockCallbackAdapter implements TTLockCallback{
    /**
     * The empty body drops every scan result, so a subclass that scans for locks must override
     * this to see any device that is found.
     */
    @Override
    public void onFoundDevice(ExtendedBluetoothDevice scanResult) {

    }

    /**
     * Connection and disconnection events are both ignored here, so code that must wait for a
     * connection before sending a command has to override onDeviceConnected to be told of it.
     */
    @Override
    public void onDeviceConnected(ExtendedBluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnected(ExtendedBluetoothDevice device) {

    }

    @Override
    public void onGetLockVersion(ExtendedBluetoothDevice device, int protocolType, int protocolVersion, int scene, int groupId, int orgId, Error error) {

    }

    /**
     * The administrator-setup result carries lock data, keys, the MAC, revisions and the time-zone
     * offset. This empty body discards all of them, so a subclass that registers a lock must
     * override it to keep them.
     */
    @Override
    public void onAddAdministrator(ExtendedBluetoothDevice device, String lockData, String specialValue, String lockMac, String lockName, String lockKey, String amdinPs, long pwdInfo, String aesKeyStr, int timezoneRawOffset, String modelNum, String hardwareRevision, String firmwareRevision, Error error) {

    }

    @Override
    public void onResetEKey(ExtendedBluetoothDevice device, int battery, Error error) {

    }

    @Override
    public void onSetLockName(ExtendedBluetoothDevice device, String lockName, Error error) {

    }

    @Override
    public void onSetAdminKeyboardPassword(ExtendedBluetoothDevice device, String password, Error error) {

    }

    @Override
    public void onSetDeletePassword(ExtendedBluetoothDevice device, String password, Error error) {

    }

    /**
     * As with every callback here, the Error argument is not checked, so an overriding subclass
     * decides how an error is handled.
     */
    @Override
    public void onUnlock(ExtendedBluetoothDevice device, int battery, int currentTime, long uniqueId, Error error) {

    }

    @Override
    public void onSetLockTime(ExtendedBluetoothDevice device, Error error) {

    }

    @Override
    public void onGetLockTime(ExtendedBluetoothDevice device, long timestamp, Error error) {

    }

    @Override
    public void onResetKeyboardPassword(ExtendedBluetoothDevice device, String password, long modelNum, Error error) {

    }

    @Override
    public void onSetMaxNumberOfKeyboardPassword(ExtendedBluetoothDevice device, int maxNumber, Error error) {

    }

    @Override
    public void onResetKeyboardPasswordProgress(ExtendedBluetoothDevice device, int progress, Error error) {

    }

    @Override
    public void onResetLock(ExtendedBluetoothDevice device, Error error) {

    }

    @Override
    public void onAddKeyboardPassword(ExtendedBluetoothDevice device, int lockId, String password, long startTime, long endTime, Error error) {

    }

    @Override
    public void onModifyKeyboardPassword(ExtendedBluetoothDevice device, int lockId, String password, String newPassword, Error error) {

    }

    @Override
    public void onDeleteOneKeyboardPassword(ExtendedBluetoothDevice device, int battery, String hardwareRevision, Error error) {

    }

    @Override
    public void onDeleteAllKeyboardPassword(ExtendedBluetoothDevice device, Error error) {

    }

    @Override
    public void onGetOperateLog(ExtendedBluetoothDevice device, String lockData, Error error) {

    }

    @Override
    public void onSearchDeviceFeature(ExtendedBluetoothDevice device, int cmdOrFeature, int specName, Error error) {

    }

    @Override
    public void onAddICCard(ExtendedBluetoothDevice device, int currentTime, int softwareRevision, long cardNum, Error error) {

    }

    @Override
    public void onModifyICCardPeriod(ExtendedBluetoothDevice device, int lockId, long cardNum, long startTime, long endTime, Error error) {

    }

    @Override
    public void onDeleteICCard(ExtendedBluetoothDevice device, int lockId, long battery, Error error) {

    }

    @Override
    public void onClearICCard(ExtendedBluetoothDevice device, int hardwareRevision, Error error) {

    }

    @Override
    public void onSetWristbandKeyToLock(ExtendedBluetoothDevice device, int voltage, Error error) {

    }

    /**
     * This callback and onSetWristbandKeyRssi receive only an Error and no device, so an override
     * cannot tell from its arguments which lock the result belongs to.
     */
    @Override
    public void onSetWristbandKeyToDev(Error error) {

    }

    @Override
    public void onSetWristbandKeyRssi(Error error) {

    }

    /**
     * There are two onAddFingerPrint overloads, one with an extra startTime. A subclass must
     * override the one the SDK actually calls, because overriding only the other leaves this empty
     * body in effect.
     */
    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice device, int lockId, int battery, long fingerPrintNum, Error error) {

    }

    @Override
    public void onAddFingerPrint(ExtendedBluetoothDevice device, int lockId, int battery, long fingerPrintNum, int startTime, Error error) {

    }

    /**
     * onFingerPrintCollection also has two overloads, and the same rule applies as for
     * onAddFingerPrint.
     */
    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice device, int lockId, Error error) {

    }

    @Override
    public void onFingerPrintCollection(ExtendedBluetoothDevice device, int lockId, int battery, int devModelNum, Error error) {

    }

    @Override
    public void onModifyFingerPrintPeriod(ExtendedBluetoothDevice device, int lockId, long fingerPrintNum, long startTime, long endTime, Error error) {

    }

    @Override
    public void onDeleteFingerPrint(ExtendedBluetoothDevice device, int lockId, long battery, Error error) {

    }

    @Override
    public void onClearFingerPrint(ExtendedBluetoothDevice device, int hardwareRevision, Error error) {

    }

    @Override
    public void onSearchAutoLockTime(ExtendedBluetoothDevice device, int lockTime, int voltage, int lockId, int now, Error error) {

    }

    @Override
    public void onModifyAutoLockTime(ExtendedBluetoothDevice device, int lockId, int newPassword, Error error) {

    }

    /**
     * Unlike the other result callbacks, this one takes no Error parameter, so an override has no
     * error value to check.
     */
    @Override
    public void onReadDeviceInfo(ExtendedBluetoothDevice device, String devInfoType, String devInfoValue, String lockMac, String lockData, String specialValue) {

    }

    @Override
    public void onEnterDFUMode(ExtendedBluetoothDevice device, Error error) {

    }

    @Override
    public void onGetLockSwitchState(ExtendedBluetoothDevice device, int voltage, int lockSwitchState, Error error) {

    }

    /**
     * This is empty like onUnlock, and overriding one does not cover the other, so a subclass that
     * tracks the lock state needs both.
     */
    @Override
    public void onLock(ExtendedBluetoothDevice device, int battery, int currentTime, int lockState, long uniqueId, Error error) {

    }

    @Override
    public void onScreenPasscodeOperate(ExtendedBluetoothDevice device, int lockId, int newPassword, Error error) {

    }

    @Override
    public void onRecoveryData(ExtendedBluetoothDevice device, int lockId, Error error) {

    }

    @Override
    public void onSearchICCard(ExtendedBluetoothDevice device, int lockId, String hardwareRevision, Error error) {

    }

    @Override
    public void onSearchFingerPrint(ExtendedBluetoothDevice device, int lockId, String fingerPrintNum, Error error) {

    }

    @Override
    public void onSearchPasscode(ExtendedBluetoothDevice device, String password, Error error) {

    }

    /**
     * All four search results (IC card, fingerprint, passcode and passcode parameters) are dropped
     * unless a subclass overrides them.
     */
    @Override
    public void onSearchPasscodeParam(ExtendedBluetoothDevice device, int lockId, String password, long startTime, Error error) {

    }
}
