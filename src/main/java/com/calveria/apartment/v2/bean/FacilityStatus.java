/*
 * Pairs each facility status code with a fixed label and maps an int code back to its constant.
 */
package com.calveria.apartment.v2.bean;

public enum FacilityStatus {
    UN_CONFIGURE(1141001, "待配置"),
    HAS_CONFIGURE(1141002, "已配置"),
    UNKOWN(0, "未知");

    private int code;
    private String desc;

    FacilityStatus(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getValue() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Matches codes by explicit cases: 1141001 gives UN_CONFIGURE, 1141002 gives HAS_CONFIGURE,
     * and any other int, 0 included, gives UNKOWN instead of throwing.
     */
    public static FacilityStatus valueOf(int code) {
        FacilityStatus status;
        switch (code) {
            case 1141001:
                status = FacilityStatus.UN_CONFIGURE;
                break;
            case 1141002:
                status = FacilityStatus.HAS_CONFIGURE;
                break;
            default:
                status = FacilityStatus.UNKOWN;
        }
        return status;
    }
}
