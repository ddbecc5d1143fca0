/*
 * States of a signing or renewal request, listed from creation through approval, followed by
 * cancel and close. getCode supplies the string that is compared with server values.
 */
package com.calveria.apartment.v2.constant;

/**
 * 签约（续约）请求的状态
 */
public enum ContractRequestStatus {
    /**
     * 新建，等待处理
     */
    CREATE,

    /**
     * 已确认，待签署合同
     */
    CONFIRM,

    /**
     * 已生效，待缴纳账单
     */
    EFFECTIVE,

    /**
     * 已通过
     */
    APPROVE,

    /**
     * 已取消
     */
    CANCEL,

    /**
     * 已关闭
     */
    CLOSE;

    /**
     * 后台字典值未在代码中给出，与后台约定以常量名为值
     */
    public String getCode() {
        return name();
    }
}
