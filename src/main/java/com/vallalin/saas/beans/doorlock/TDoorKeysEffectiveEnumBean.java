package com.vallalin.saas.beans.doorlock;

/**
 * 通行人钥匙的权限状态。Parcel 中按 ordinal 保存，常量次序不可改动
 */
public enum TDoorKeysEffectiveEnumBean {

    /**
     * 已生效
     */
    EFFECTIVE,

    /**
     * 未生效
     */
    NOT_EFFECTIVE
}
