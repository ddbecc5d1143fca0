/*
 * Four entrance kinds, each holding the int code it was declared with; valueOf(int) maps a code
 * back to its constant.
 */
package com.calveria.apartment.v2.bean;

/**
 * 获取设施详情页入口
 * applyinstall：申请报装
 * originalinstall：原有设施
 * newinstall: 在线购买
 * 点击每一个设施条目的事件
 */
public enum FacilityDetailEntranceType {
    ORIGIN_INSTALL(0),
    APPLY_INSTALL(1),
    ONLINE(2),
    UNKOWUN(3);

    private int type;

    FacilityDetailEntranceType(int type) {
        this.type = type;
    }

    /**
     * Overloads the enum's built-in valueOf(String). Codes 0 to 2 map to their constants, and any
     * other code, such as 5 or -1, falls through to UNKOWUN instead of throwing.
     */
    public static FacilityDetailEntranceType valueOf(int type) {
        FacilityDetailEntranceType entranceType;
        switch (type) {
            case 0:
                entranceType = FacilityDetailEntranceType.ORIGIN_INSTALL;
                break;
            case 1:
                entranceType = FacilityDetailEntranceType.APPLY_INSTALL;
                break;
            case 2:
                entranceType = FacilityDetailEntranceType.ONLINE;
                break;
            default:
                entranceType = FacilityDetailEntranceType.UNKOWUN;
        }
        return entranceType;
    }

    public int getType() {
        return type;
    }
}
