package com.vallalin.saas.beans.crm;

/**
 * 机构会员汇总
 */
public class OrgVipSummary {
}
