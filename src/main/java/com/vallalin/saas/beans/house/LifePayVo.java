package com.vallalin.saas.beans.house;

/**
 * 生活缴费
 */
public class LifePayVo {
}
