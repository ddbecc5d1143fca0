package com.vallalin.saas.beans.roomrent;

/**
 * 未付订单
 */
public class UnpaidOrderVo {
}
