/*
 * Implements LockOperations by passing each call, with the Activity given at construction, to the
 * DoorLockController singleton. Read the mapping from the controller methods called, not from the
 * interface names: connect calls unlock, disconnect calls lockDoor, unlock calls
 * dispatchTempPassword, lock calls sendLongPassword and syncKey calls deleteLongPassword.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import android.app.Activity;

import com.calveria.apartment.v2.bean.LockInfo;
import com.calveria.apartment.v2.vendor.bledoorlock.DoorLockController;

public class LockOperationsImpl implements LockOperations {

    private Activity activity;

    public LockOperationsImpl(Activity activity){
        this.activity = activity;
    }

    @Override
    public void connect(LockInfo lockInfo) {
        DoorLockController.getInstance().unlock(activity,lockInfo);
    }

    @Override
    public void disconnect(LockInfo lockInfo) {
        DoorLockController.getInstance().lockDoor(activity,lockInfo);
    }

    @Override
    public void unlock(LockInfo lockInfo) {
        DoorLockController.getInstance().dispatchTempPassword(activity,lockInfo);
    }

    @Override
    public void lock(LockInfo lockInfo) {
        DoorLockController.getInstance().sendLongPassword(activity,lockInfo);
    }

    @Override
    public void syncKey(LockInfo lockInfo) {
        DoorLockController.getInstance().deleteLongPassword(activity,lockInfo);
    }
}
