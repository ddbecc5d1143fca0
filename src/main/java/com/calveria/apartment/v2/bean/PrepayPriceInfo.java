/*
 * Holds preset recharge amounts as text and whether the user may type a custom amount. It has
 * getters only.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class PrepayPriceInfo {


    // 充值金额列表
    private List<String> preRechargeAmounts;

    // 是否允许输入充值金额
    private Boolean allowInput;

    public List<String> getPreRechargeAmounts() {
        return preRechargeAmounts;
    }

    public Boolean getAllowInput() {
        return allowInput;
    }
}
