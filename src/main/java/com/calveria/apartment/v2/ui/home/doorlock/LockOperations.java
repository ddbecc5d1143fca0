/*
 * Five door lock actions, each taking the LockInfo of the lock to act on; LockOperationsImpl
 * implements all five.
 */
package com.calveria.apartment.v2.ui.home.doorlock;

import com.calveria.apartment.v2.bean.LockInfo;

public interface LockOperations {
    void connect(LockInfo lockInfo);
    void disconnect(LockInfo lockInfo);
    void unlock(LockInfo lockInfo);
    void lock(LockInfo lockInfo);
    void syncKey(LockInfo lockInfo);
}
