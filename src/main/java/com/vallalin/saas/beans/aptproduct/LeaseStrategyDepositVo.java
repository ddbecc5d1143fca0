package com.vallalin.saas.beans.aptproduct;

/**
 * 租赁策略押金
 */
public class LeaseStrategyDepositVo {
}
