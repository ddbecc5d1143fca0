package com.vallalin.saas.beans.aptproduct;

/**
 * 违约金规则项
 */
public class BreakFeeRuleItem {
}
