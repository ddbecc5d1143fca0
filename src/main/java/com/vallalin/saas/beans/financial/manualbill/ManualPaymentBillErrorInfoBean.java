/*
 * Holds the details of one manual payment bill error: a numeric error type and revised type, each
 * with a matching text field, the actual and target amounts as strings, a description and a
 * credential number. The class only stores these values and does no conversion between the codes
 * and their text.
 */
package com.vallalin.saas.beans.financial.manualbill;

public class ManualPaymentBillErrorInfoBean {

	private String errorTypeStr;
	
	private String revisedTypeStr;
	
	private Integer errorType;
	
	/**
	 * Amounts are kept as strings, so any number formatting is up to whoever fills the bean.
	 */
	private String actualMoney;
	
	private String targetMoney;
	
	private Integer revisedType;
	
	private String description;
	
	private String credentialNo;

	
	
	
	public String getErrorTypeStr() {
		return errorTypeStr;
	}

	public void setErrorTypeStr(String errorTypeStr) {
		this.errorTypeStr = errorTypeStr;
	}

	public String getRevisedTypeStr() {
		return revisedTypeStr;
	}

	public void setRevisedTypeStr(String revisedTypeStr) {
		this.revisedTypeStr = revisedTypeStr;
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

	public String getTargetMoney() {
		return targetMoney;
	}

	public void setTargetMoney(String targetMoney) {
		this.targetMoney = targetMoney;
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

	public String getCredentialNo() {
		return credentialNo;
	}

	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}

	@Override
	public String toString() {
		// The text form leaves out errorTypeStr and revisedTypeStr and shows only the numeric
		// codes.
		return "ManualPaymentBillErrorInfoBean [errorType=" + errorType + ", actualMoney=" + actualMoney
				+ ", targetMoney=" + targetMoney + ", revisedType=" + revisedType + ", description=" + description
				+ ", credentialNo=" + credentialNo + "]";
	}
	
	
	
	
}
