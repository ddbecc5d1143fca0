package com.vallalin.saas.beans.roomrent;

/**
 * 订单列表
 */
public class OrderListBean {
}
