/*
 * Describes one manual payment record for display: settlement and manual payment ids, a payment
 * type code with its name, the amount as a string, credential number, a status code, a remark and
 * room text. It is a plain holder with get/set pairs and no toString or equality of its own.
 */
package com.vallalin.saas.beans.financial.manualbill;

public class ManualPaymentBillRecordDetailBean {

	private Integer settlementId;
	
	private Integer manualPaymentId;
	
	/**
	 * The type code and type name are stored apart, and nothing here keeps them in step.
	 */
	private Integer manualPaymentTypeCode;
	
	private String manualPaymentTypeName;
	
	/**
	 * The amount is a string, so its format is set by whoever fills the bean.
	 */
	private String money;
	
	private String credentialNo;
	
	private Integer status;
	
	private String remark;
	
	private String roomInfo;
	

	public String getRoomInfo() {
		return roomInfo;
	}

	public void setRoomInfo(String roomInfo) {
		this.roomInfo = roomInfo;
	}

	public Integer getSettlementId() {
		return settlementId;
	}

	public void setSettlementId(Integer settlementId) {
		this.settlementId = settlementId;
	}

	public Integer getManualPaymentId() {
		return manualPaymentId;
	}

	public void setManualPaymentId(Integer manualPaymentId) {
		this.manualPaymentId = manualPaymentId;
	}

	public Integer getManualPaymentTypeCode() {
		return manualPaymentTypeCode;
	}

	public void setManualPaymentTypeCode(Integer manualPaymentTypeCode) {
		this.manualPaymentTypeCode = manualPaymentTypeCode;
	}

	public String getManualPaymentTypeName() {
		return manualPaymentTypeName;
	}

	public void setManualPaymentTypeName(String manualPaymentTypeName) {
		this.manualPaymentTypeName = manualPaymentTypeName;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCredentialNo() {
		return credentialNo;
	}

	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	
	
}
