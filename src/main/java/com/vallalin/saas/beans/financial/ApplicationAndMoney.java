/*
 * Pairs an application flow ID with an amount that is kept as a String, so parsing and precision
 * are up to the caller.
 */
package com.vallalin.saas.beans.financial;

public class ApplicationAndMoney {

    /**
     * 流水ID
     */
    private Integer applicationId;

    /**
     * 金额
     */
    private String money;

    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
