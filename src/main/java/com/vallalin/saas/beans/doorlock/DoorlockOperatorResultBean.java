/*
 * Pairs a lock name with whether the operation succeeded; success is primitive, so it reads false
 * until set.
 */
package com.vallalin.saas.beans.doorlock;

/**
 * 一把门锁的操作（锁门）结果
 */
public class DoorlockOperatorResultBean {

    /**
     * 门锁名称
     */
    private String name;

    private boolean success;

    public String getName() {
        return name;
    }

    public boolean isSuccess() {
        return success;
    }
}
