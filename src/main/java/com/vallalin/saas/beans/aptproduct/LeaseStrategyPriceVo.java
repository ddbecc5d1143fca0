package com.vallalin.saas.beans.aptproduct;

/**
 * 租赁策略价格
 */
public class LeaseStrategyPriceVo {
}
