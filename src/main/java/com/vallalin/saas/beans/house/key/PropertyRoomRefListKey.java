/*
 * Adds a refStatus value to everything PropertyKey already holds.
 */
package com.vallalin.saas.beans.house.key;

public class PropertyRoomRefListKey extends PropertyKey {
    private String refStatus;

    public String getRefStatus() {
        return refStatus;
    }

    public void setRefStatus(String refStatus) {
        this.refStatus = refStatus;
    }
}
