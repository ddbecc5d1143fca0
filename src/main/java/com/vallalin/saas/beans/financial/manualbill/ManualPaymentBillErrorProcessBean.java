/*
 * Carries the input for processing one manual payment bill error: its settlement and manual bill,
 * the error type, actual and target amounts as strings, the chosen revised type, the operator and
 * a description. It has no behaviour beyond get/set pairs and a toString.
 */
package com.vallalin.saas.beans.financial.manualbill;

public class ManualPaymentBillErrorProcessBean {

	private Integer settlementId;
	
	private Integer manualBillId;
	
	private Integer errorType;
	
	/**
	 * Amounts are strings here, while ManualPaymentBillErrorProcessVo holds them as Long; nothing
	 * in this class converts between the two.
	 */
	private String actualMoney;
	
	private String targetMoney;
	
	private Integer revisedType;
	
	private Integer operatorId;
	
	private String description;
	

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public Integer getSettlementId() {
		return settlementId;
	}

	public void setSettlementId(Integer settlementId) {
		this.settlementId = settlementId;
	}

	public Integer getManualBillId() {
		return manualBillId;
	}

	public void setManualBillId(Integer manualBillId) {
		this.manualBillId = manualBillId;
	}

	public Integer getErrorType() {
		return errorType;
	}

	public void setErrorType(Integer errorType) {
		this.errorType = errorType;
	}

	public String getActualMoney() {
		return actualMoney;
	}

	public void setActualMoney(String actualMoney) {
		this.actualMoney = actualMoney;
	}

	public Integer getRevisedType() {
		return revisedType;
	}

	public void setRevisedType(Integer revisedType) {
		this.revisedType = revisedType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTargetMoney() {
		return targetMoney;
	}

	public void setTargetMoney(String targetMoney) {
		this.targetMoney = targetMoney;
	}

	@Override
	public String toString() {
		// All eight fields appear in the text form, in declaration order.
		return "ManualPaymentBillErrorProcessBean [settlementId=" + settlementId + ", manualBillId=" + manualBillId
				+ ", errorType=" + errorType + ", actualMoney=" + actualMoney + ", targetMoney=" + targetMoney
				+ ", revisedType=" + revisedType + ", operatorId=" + operatorId + ", description=" + description + "]";
	}
	
	
	

	
	
}
