/*
 * Enumerates four service outcomes, each paired with a fixed numeric string code from "0" to "3"
 * that getValue returns.
 */
package com.calveria.apartment.v2.bean;

public enum ServiceResult {
    DEFAULT("0"),
    CLEAN("1"),

    REPAIR("2"),

    NONE("3");

    private String value;

    ServiceResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
