/*
 * Has setters but no getters. The lock id and the start and end strings are stored unchanged, with
 * no format check here.
 */
package com.calveria.apartment.v2.bean;

/**
 * 授权给访客的一把门锁及其有效期，以 JSON 提交
 */
public class DoorData {

    private String lockId;

    private String start;

    private String end;

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
