/*
 * Carries a single status description, which callers can both read and overwrite through its
 * getter and setter.
 */
package com.vallalin.saas.beans.house;

/**
 * 房源
 */
public class PropertyDto {

    /**
     * 状态描述
     */
    private String statusDesc;

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
