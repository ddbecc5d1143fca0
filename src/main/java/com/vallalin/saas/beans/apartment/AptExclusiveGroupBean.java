package com.vallalin.saas.beans.apartment;

/**
 * 独享设备分组
 */
public class AptExclusiveGroupBean {
}
