/*
 * A mutable data holder describing one transfer out to a tenant. It has the same amount, batch,
 * time and channel fields as the organisation variant, plus an entrance code with its name. The
 * operator and content fields use different names. Every field has plain accessors with no checks,
 * and there is no equals, hashCode or toString override.
 */
package com.vallalin.saas.beans.financial;

public class TransferOut2TenantDetailInfoBean {
	private Integer transferOutId;
	/**
	 * Both amounts are Strings and are set independently, so totalMoney is not computed from
	 * moneyTransferOut here.
	 */
	private String moneyTransferOut; // 本次入账金额
	private String totalMoney; // 累计入账金额
	private String batchNo; // 转账批次
	private String transferOutTime; // 转账时间
	private String paidTime; // 打款时间
	/**
	 * The entrance code and its display name are separate fields, and changing the code does not
	 * update the name.
	 */
	private Integer paymentEntrance; // 打款入账
	private String paymentEntranceName; // 打款入账 名称
	/**
	 * The accessors follow these field names exactly, so any mapping by property name must use
	 * tranferOutOperationId and tranferOutOperationName as spelled.
	 */
	private Integer tranferOutOperationId; // 操作人id
	private String tranferOutOperationName; // 操作人名称
	/**
	 * As with the entrance pair, the channel code and paymentChannelName are kept in step only by
	 * whoever sets them.
	 */
	private Integer paymentChannel; // 打款渠道
	private String paymentChannelName; // 打款渠道 名称
	/**
	 * This field plays the role that description plays in the organisation variant, so code
	 * converting between the two beans must map it by hand.
	 */
	private String tranferOutContent; // 描述

	public Integer getTransferOutId() {
		return transferOutId;
	}
	public void setTransferOutId(Integer transferOutId) {
		this.transferOutId = transferOutId;
	}
	public String getMoneyTransferOut() {
		return moneyTransferOut;
	}
	public void setMoneyTransferOut(String moneyTransferOut) {
		this.moneyTransferOut = moneyTransferOut;
	}
	public String getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public String getTransferOutTime() {
		return transferOutTime;
	}
	public void setTransferOutTime(String transferOutTime) {
		this.transferOutTime = transferOutTime;
	}
	public String getPaidTime() {
		return paidTime;
	}
	public void setPaidTime(String paidTime) {
		this.paidTime = paidTime;
	}
	public Integer getPaymentEntrance() {
		return paymentEntrance;
	}
	public void setPaymentEntrance(Integer paymentEntrance) {
		this.paymentEntrance = paymentEntrance;
	}
	public String getPaymentEntranceName() {
		return paymentEntranceName;
	}
	public void setPaymentEntranceName(String paymentEntranceName) {
		this.paymentEntranceName = paymentEntranceName;
	}
	public Integer getTranferOutOperationId() {
		return tranferOutOperationId;
	}
	public void setTranferOutOperationId(Integer tranferOutOperationId) {
		this.tranferOutOperationId = tranferOutOperationId;
	}
	public String getTranferOutOperationName() {
		return tranferOutOperationName;
	}
	public void setTranferOutOperationName(String tranferOutOperationName) {
		this.tranferOutOperationName = tranferOutOperationName;
	}
	public Integer getPaymentChannel() {
		return paymentChannel;
	}
	public void setPaymentChannel(Integer paymentChannel) {
		this.paymentChannel = paymentChannel;
	}
	public String getPaymentChannelName() {
		return paymentChannelName;
	}
	public void setPaymentChannelName(String paymentChannelName) {
		this.paymentChannelName = paymentChannelName;
	}
	public String getTranferOutContent() {
		return tranferOutContent;
	}
	public void setTranferOutContent(String tranferOutContent) {
		this.tranferOutContent = tranferOutContent;
	}

}
