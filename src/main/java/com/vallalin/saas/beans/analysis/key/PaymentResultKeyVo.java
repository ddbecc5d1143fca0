/*
 * Carries the filters for a payment-result query: a payment-time window held as two strings, a
 * status and a payment channel. Each field has a plain getter and setter with no checks.
 */
package com.vallalin.saas.beans.analysis.key;

public class PaymentResultKeyVo {
	private String min_gmt_payment;
	private String max_gmt_payment;
	/**
	 * status starts at 0 rather than null, so a key whose status is never set still reports 0.
	 */
	private Integer status = 0;
	private Integer payment_channel;
	public Integer getStatus() {
		return status;
	}
	public String getMin_gmt_payment() {
		return min_gmt_payment;
	}
	public String getMax_gmt_payment() {
		return max_gmt_payment;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setMin_gmt_payment(String min_gmt_payment) {
		this.min_gmt_payment = min_gmt_payment;
	}
	public void setMax_gmt_payment(String max_gmt_payment) {
		this.max_gmt_payment = max_gmt_payment;
	}
	public Integer getPayment_channel() {
		return payment_channel;
	}
	public void setPayment_channel(Integer payment_channel) {
		this.payment_channel = payment_channel;
	}
	
}
