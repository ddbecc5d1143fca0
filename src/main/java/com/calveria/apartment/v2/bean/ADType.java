/*
 * Enum whose constants each carry a short digit string; toString returns that string, so a
 * constant can be placed directly into text or request values.
 */
package com.calveria.apartment.v2.bean;

public enum ADType {
    /**
     * 贷款
     */
    Loaing("4"),
    /**
     * 租房
     */
    Housing("5"),
    /**
     * 首页
     */
    Home("6");

    private String type;

    ADType(String type) {
        this.type = type;
    }


    @Override
    public String toString() {
        return type;
    }
}
