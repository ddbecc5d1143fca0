/*
 * Holds one manual payment error record for display: its record, settlement and error-record ids,
 * error and revised types, target and actual amounts, revised flag, operator and time, description
 * and a revised-record id. Amounts come in two forms, Long raw values and Double view values, next
 * to text for the two type codes. The class only stores them, so whoever fills it must keep each
 * pair consistent.
 */
package com.vallalin.saas.beans.financial.manualbill;

import java.util.Date;

public class ManualPaymentBillErrorProcessVo {

    private Integer recordId;

    private Integer settlementId;

    private Integer errorType;

    /**
     * The Long amounts and the Double view fields below are set independently; no code here
     * derives one from the other.
     */
    private Long targetMoney;

    private Long actualMoney;

    private Boolean isRevised;

    /**
     * errorRecordId and errorRevisedRecordId are separate fields, and nothing links them to each
     * other or to recordId.
     */
    private Integer errorRecordId;

    private Integer revisedType;

    private Integer operatorId;

    /**
     * java.util.Date is mutable and the accessors hand over the same instance, so changing the
     * returned Date changes this object.
     */
    private Date operatorTime;

    private String description;

    private Integer errorRevisedRecordId;
    
    /**
     * The field name conent is used as it stands in the getter and setter, so any mapping by
     * property name must use conent.
     */
    private String conent;
    
    private Double actualMoneyView;

    private Double targetMoneyView;

    /**
     * These hold text for revisedType and errorType, filled separately from the numeric codes.
     */
    private String revisedTypeDesc;

    private String errorTypeDesc;

    public Integer getErrorRevisedRecordId() {
		return errorRevisedRecordId;
	}

	public void setErrorRevisedRecordId(Integer errorRevisedRecordId) {
		this.errorRevisedRecordId = errorRevisedRecordId;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public Date getOperatorTime() {
		return operatorTime;
	}

	public void setOperatorTime(Date operatorTime) {
		this.operatorTime = operatorTime;
	}

	public Integer getRevisedType() {
		return revisedType;
	}

	public void setRevisedType(Integer revisedType) {
		this.revisedType = revisedType;
	}

	public String getConent() {
		return conent;
	}

	public void setConent(String conent) {
		this.conent = conent;
	}

	public Integer getErrorRecordId() {
		return errorRecordId;
	}

	public void setErrorRecordId(Integer errorRecordId) {
		this.errorRecordId = errorRecordId;
	}

	public Integer getSettlementId() {
        return settlementId;
    }

    public void setSettlementId(Integer settlementId) {
        this.settlementId = settlementId;
    }

    public Integer getErrorType() {
        return errorType;
    }

    public void setErrorType(Integer errorType) {
        this.errorType = errorType;
    }

    public Long getTargetMoney() {
        return targetMoney;
    }

    public void setTargetMoney(Long targetMoney) {
        this.targetMoney = targetMoney;
    }

    public Long getActualMoney() {
        return actualMoney;
    }

    public void setActualMoney(Long actualMoney) {
        this.actualMoney = actualMoney;
    }

    public Boolean getIsRevised() {
        return isRevised;
    }

    public void setIsRevised(Boolean isRevised) {
        this.isRevised = isRevised;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

	public Integer getRecordId() {
		return recordId;
	}

	public void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}

	public Double getTargetMoneyView() {
		return targetMoneyView;
	}

	public void setTargetMoneyView(Double targetMoneyView) {
		this.targetMoneyView = targetMoneyView;
	}

	public Double getActualMoneyView() {
		return actualMoneyView;
	}

	public void setActualMoneyView(Double actualMoneyView) {
		this.actualMoneyView = actualMoneyView;
	}

	public String getRevisedTypeDesc() {
		return revisedTypeDesc;
	}

	public void setRevisedTypeDesc(String revisedTypeDesc) {
		this.revisedTypeDesc = revisedTypeDesc;
	}

	public String getErrorTypeDesc() {
		return errorTypeDesc;
	}

	public void setErrorTypeDesc(String errorTypeDesc) {
		this.errorTypeDesc = errorTypeDesc;
	}
    
    
}
