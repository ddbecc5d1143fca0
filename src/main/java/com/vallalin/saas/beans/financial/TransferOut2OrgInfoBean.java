/*
 * A small mutable summary of one transfer to an organisation: its id, bank serial, time, amount
 * and description, with plain accessors. The amount and time are Strings, so no parsing,
 * formatting or range check happens in this class.
 */
package com.vallalin.saas.beans.financial;

public class TransferOut2OrgInfoBean {
	private Integer transferOutId; // 转账ID
	private String bankSerial; // 流水号
	private String transferOutTime;  //入账时间
	/**
	 * A caller that needs to add or compare amounts must parse this value itself.
	 */
	private String money; // 转账金额
	private String description; // 描述

	public Integer getTransferOutId() {
		return transferOutId;
	}
	public void setTransferOutId(Integer transferOutId) {
		this.transferOutId = transferOutId;
	}
	public String getBankSerial() {
		return bankSerial;
	}
	public void setBankSerial(String bankSerial) {
		this.bankSerial = bankSerial;
	}
	public String getTransferOutTime() {
		return transferOutTime;
	}
	public void setTransferOutTime(String transferOutTime) {
		this.transferOutTime = transferOutTime;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
