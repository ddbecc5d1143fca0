package com.vallalin.saas.beans.pay;

/**
 * 企业付款明细
 */
public class EnterprisePayRequestDetailVo {
}
