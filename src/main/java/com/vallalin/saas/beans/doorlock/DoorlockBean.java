/*
 * Read-only view of a door lock: its string id, its name and a primitive keep-open flag that
 * defaults to false.
 */
package com.vallalin.saas.beans.doorlock;

/**
 * 门锁及其常开状态
 */
public class DoorlockBean {

    private String id;

    private String name;

    /**
     * 是否常开
     */
    private boolean keepOpen;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isKeepOpen() {
        return keepOpen;
    }
}
