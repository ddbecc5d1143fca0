package com.vallalin.saas.basic.constants;

/**
 * 租约结算流程
 */
public enum RentFlow {
}
