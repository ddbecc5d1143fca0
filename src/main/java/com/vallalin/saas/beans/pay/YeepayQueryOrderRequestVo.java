/*
 * Carries the Yeepay platform order number for an order query.
 */
package com.vallalin.saas.beans.pay;

public class YeepayQueryOrderRequestVo {
	//易宝平台唯一订单号
	private String p2_Order;

	public String getP2_Order() {
		return p2_Order;
	}

	public void setP2_Order(String p2_Order) {
		this.p2_Order = p2_Order;
	}
	
	
}
