package com.vallalin.saas.basic.constants;

/**
 * 区域类型，与门锁的 areaType 按名称比较（不分大小写）
 */
public enum AreaType {

    /**
     * 楼层
     */
    FLOOR
}
