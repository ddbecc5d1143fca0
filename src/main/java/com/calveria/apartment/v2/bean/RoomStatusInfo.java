/*
 * Holds a room's lock and power state. Despite their "is" names, both getters return the stored
 * String rather than a boolean, and the value is null if it was never set.
 */
package com.calveria.apartment.v2.bean;

public class RoomStatusInfo {
    private String lock;
    private String power;

    public String isLock() {
        return lock;
    }

    public String isPower() {
        return power;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
