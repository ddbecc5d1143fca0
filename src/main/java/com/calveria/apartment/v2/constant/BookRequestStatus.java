/*
 * Ties each booking-request state to a fixed code string. getCode returns that string unchanged;
 * for example, CONFIRMED.getCode() yields "1045002", and all five codes share that leading "1045".
 */
package com.calveria.apartment.v2.constant;

/**
 * 预定请求的状态类型，对应后台数据字典
 * 
 *
 */
public enum BookRequestStatus {
    /**
     * 新建
     */
    CREATE("1045001"),

    /**
     * 租户确认生效
     */
    CONFIRMED("1045002"),

    /**
     * 租户锁定
     */
    LOCK("1045003"),

    /**
     * 关闭
     */
    CLOSE("1045004"),

    /**
     * 取消
     */
    CANCEL("1045005");


    private final String code;

    private BookRequestStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
