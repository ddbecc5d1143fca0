/*
 * Real-name verification data for display: holder name, ID type code with its text, and ID number.
 * On rejection it also carries a reason and a remark. Every field is read-only here.
 */
package com.calveria.apartment.v2.bean;

/**
 * 实名认证信息，审核未通过时带拒绝原因
 */
public class AuthenInfo {

    private String customerName;

    /**
     * 证件类型，字典 1024
     */
    private String idType;

    /**
     * Display text that matches the idType code.
     */
    private String idTypeDesc;

    private String idNo;

    /**
     * 拒绝原因
     */
    private String refuseTypeDesc;

    private String remark;

    public String getCustomerName() {
        return customerName;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdTypeDesc() {
        return idTypeDesc;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getRefuseTypeDesc() {
        return refuseTypeDesc;
    }

    public String getRemark() {
        return remark;
    }
}
