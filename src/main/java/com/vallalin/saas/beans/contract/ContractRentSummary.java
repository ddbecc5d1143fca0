package com.vallalin.saas.beans.contract;

/**
 * 合同租金汇总
 */
public class ContractRentSummary {
}
