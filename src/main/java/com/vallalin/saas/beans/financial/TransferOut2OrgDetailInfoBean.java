/*
 * A mutable data holder describing one transfer out to an organisation. It holds the transfer id,
 * this transfer's amount and the running total, the batch number, two separate timestamps, the
 * operator, the payment channel and a description. Every field has plain accessors with no checks,
 * and there is no equals, hashCode or toString override.
 */
package com.vallalin.saas.beans.financial;

public class TransferOut2OrgDetailInfoBean {
	private Integer transferOutId;
	/**
	 * Both amounts are Strings, and this class does not derive totalMoney from moneyTransferOut,
	 * so the caller must supply both values.
	 */
	private String moneyTransferOut; // 本次入账金额
	private String totalMoney; // 累计入账金额
	private String batchNo; // 转账批次
	/**
	 * transferOutTime and paidTime are two separate Strings, and nothing here orders or compares
	 * them.
	 */
	private String transferOutTime; // 转账时间
	private String paidTime; // 打款时间
	/**
	 * operationId and operationName are set separately, so the name is not looked up from the id
	 * here.
	 */
	private Integer operationId; // 操作人id
	private String operationName; // 操作人名称
	/**
	 * The channel code and its display name are stored side by side, and setting the code does not
	 * update paymentChannelName.
	 */
	private Integer paymentChannel; // 打款渠道
	private String paymentChannelName; // 打款渠道 名称
	private String description; // 描述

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
	public Integer getOperationId() {
		return operationId;
	}
	public void setOperationId(Integer operationId) {
		this.operationId = operationId;
	}
	public String getOperationName() {
		return operationName;
	}
	public void setOperationName(String operationName) {
		this.operationName = operationName;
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
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
