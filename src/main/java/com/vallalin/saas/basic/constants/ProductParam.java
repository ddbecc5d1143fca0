/*
 * Holds the string keys that name product parameters, such as payment time factors, the standard
 * contract template and flags for skipping steps.
 */
package com.vallalin.saas.basic.constants;

public class ProductParam {
	//预付定金时间因子
    public static final String earnestPay_interval="earnestpay_min";
    //预付月租时间因子，有定金和无定金的区分
    public static final String rentPay_noEarnest_interval="rentpay_noearnest_min";
    /**
     * The key for the case where a deposit was paid, as opposed to the no-deposit key above it.
     */
    public static final String rentPay_interval="rentpay_min";
    //标准合同模板
    public static final String default_contract_template="default_ctrTemplate";
    //新房源匹配时间因子
    public static final String breakout_days="breakout_days";
    //是否跳过电子合同签署
    public static final String skip_contract="skip_contract";
    //是否跳过预定步骤，直接签署电子合同
    public static final String skip_book="skip_book";
    public static final String republish_room = "republish_room";
    public static final String lock_overdue_room = "lock_overdue_room";
    public static final String rentout_unlock_enable = "rentout_unlock_enable";
}
