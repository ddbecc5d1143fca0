/*
 * A mutable data holder for one tenant cash withdrawal application combined with one transfer made
 * against it. It holds the applicant's identity and contact details, the application time, the
 * applied, paid and current-transfer amounts, and the receiving bank account with its bank serial.
 * Every field has plain accessors with no validation or derived values. There is no equals,
 * hashCode or toString override, so instances compare by reference.
 */
package com.vallalin.saas.beans.financial;

public class TenantCashwithdralApplicationInfoBean {
	private Integer applicationId;
	/**
	 * An application and a transfer are separate ids here, so the two ids together identify a row
	 * that pairs one application with one transfer.
	 */
	private Integer transferOutId;  //转账id
	private Integer customerId;     //申请人id
	private String customerName;    //申请人姓名
	private String customerMobile;  //申请人手机号
	/**
	 * The creation time is a String, so its format depends entirely on whatever code sets it.
	 */
	private String createTime;      //申请时间
	/**
	 * All three amounts are Strings, and this class does not check that transferOutMoney fits
	 * within totalMoneyPaid or totalMoneyApplied, so any such comparison must parse the values
	 * first. For example, it will hold a transferOutMoney of "50" with a totalMoneyPaid of "20".
	 */
	private String totalMoneyApplied;//申请总金额（暂留）
	private String totalMoneyPaid; //总打款金额 （总转账金额）
	private String transferOutMoney;//此次转账金额
	/**
	 * peerCardId, peerAccountName and bankSerial are independent nullable Strings, so a partly
	 * filled record, such as a card id with no serial, is accepted.
	 */
	private String peerCardId; //对方卡号
	private String peerAccountName;//对方账户名
	private String bankSerial; //银行流水号
	private String description;   //描述
	public Integer getApplicationId() {
		return applicationId;
	}
	public void setApplicationId(Integer applicationId) {
		this.applicationId = applicationId;
	}
	public Integer getTransferOutId() {
		return transferOutId;
	}
	public void setTransferOutId(Integer transferOutId) {
		this.transferOutId = transferOutId;
	}
	public Integer getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public String getCustomerMobile() {
		return customerMobile;
	}
	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getTotalMoneyApplied() {
		return totalMoneyApplied;
	}
	public void setTotalMoneyApplied(String totalMoneyApplied) {
		this.totalMoneyApplied = totalMoneyApplied;
	}
	public String getTotalMoneyPaid() {
		return totalMoneyPaid;
	}
	public void setTotalMoneyPaid(String totalMoneyPaid) {
		this.totalMoneyPaid = totalMoneyPaid;
	}
	public String getTransferOutMoney() {
		return transferOutMoney;
	}
	public void setTransferOutMoney(String transferOutMoney) {
		this.transferOutMoney = transferOutMoney;
	}
	public String getPeerCardId() {
		return peerCardId;
	}
	public void setPeerCardId(String peerCardId) {
		this.peerCardId = peerCardId;
	}
	public String getPeerAccountName() {
		return peerAccountName;
	}
	public void setPeerAccountName(String peerAccountName) {
		this.peerAccountName = peerAccountName;
	}
	public String getBankSerial() {
		return bankSerial;
	}
	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
