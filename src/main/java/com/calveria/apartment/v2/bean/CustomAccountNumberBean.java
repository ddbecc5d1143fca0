/*
 * Read-only withdrawal account of a tenant: record and account ids, type code, holder name,
 * account number, WeChat openId and default marker.
 */
package com.calveria.apartment.v2.bean;

/**
 * 租客的提现账户（支付宝、微信）
 */
public class CustomAccountNumberBean {

    private Integer id;

    private Integer accountId;

    /**
     * 账户类型，字典 1066
     */
    private String acctType;

    /**
     * 户名
     */
    private String name;

    private String accountNumber;

    /**
     * 微信账户的 openId
     */
    private String openId;

    /**
     * 1 为默认账户
     */
    private Integer isDefault;

    public Integer getId() {
        return id;
    }

    public Integer getAccountId() {
        return accountId;
    }

    public String getAcctType() {
        return acctType;
    }

    public String getName() {
        return name;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getOpenId() {
        return openId;
    }

    /**
     * Boxed Integer that is null when absent. Compare it with equals or check for null first,
     * because unboxing null throws.
     */
    public Integer getIsDefault() {
        return isDefault;
    }
}
