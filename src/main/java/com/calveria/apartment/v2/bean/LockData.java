/*
 * Holds one lock id and its keep-open flag. keepOpen stays false until setKeepOpen is called.
 */
package com.calveria.apartment.v2.bean;

/**
 * 一把门锁的常开设置，以 JSON 提交
 */
public class LockData {

    private String lockId;

    private boolean keepOpen;

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(boolean keepOpen) {
        this.keepOpen = keepOpen;
    }
}
