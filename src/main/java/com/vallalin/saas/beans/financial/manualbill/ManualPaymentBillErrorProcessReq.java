/*
 * Identifies one record to process and the operator acting on it, as two Integer fields with plain
 * accessors.
 */
package com.vallalin.saas.beans.financial.manualbill;

public class ManualPaymentBillErrorProcessReq {

	private Integer operatorId;
	
	private Integer recordId;

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public Integer getRecordId() {
		return recordId;
	}

	public void setRecordId(Integer recordId) {
		this.recordId = recordId;
	}

}
