/*
 * The three states of a viewing request. Because getCode returns the constant name, renaming a
 * constant changes the value that is compared.
 */
package com.calveria.apartment.v2.constant;

/**
 * 看房请求的状态
 */
public enum PickRequestStatus {
    /**
     * 新建，等待管家确认
     */
    CREATE,

    /**
     * 管家已确认
     */
    CONFIRM,

    /**
     * 看房开始
     */
    START;

    /**
     * 后台字典值未在代码中给出，与后台约定以常量名为值
     */
    public String getCode() {
        return name();
    }
}
