/*
 * Ties each contract kind to a fixed code string, which getCode returns unchanged; for example,
 * RENT_EXTEND.getCode() yields "1047002".
 */
package com.calveria.apartment.v2.constant;

/**
 * 合同类型 常规，合同续约，换房。
 * 对应字典1047
 * 
 *
 */
public enum ContractType {


    /**
     * 常规合同
     */
    RENT_GENERAL("1047001"),

    /**
     * 合同续约
     */
    RENT_EXTEND("1047002"),

    /**
     * 换房
     */
    RENT_EXCHANGE("1047003");

    private ContractType(final String code) {
        this.code = code;
    }

    private final String code;

    public String getCode() {
        return this.code;
    }


}
