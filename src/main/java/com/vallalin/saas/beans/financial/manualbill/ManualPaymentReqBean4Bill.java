/*
 * Carries a request to pay bills manually for one customer and room: the bills, entrance, payment
 * type, operator, credential number, remark, and the peer card id, account name and bank branch.
 * It only stores these values. Its setters keep strings exactly as passed, without the trimming
 * PaymentHistoryKeyVo applies to its fields of the same names.
 */
package com.vallalin.saas.beans.financial.manualbill;

public class ManualPaymentReqBean4Bill {

	private Integer customerId;
	
	private Integer roomId;
	
	/**
	 * All selected bills travel as one string, and this class does not split or check it.
	 */
	private String bills;
	
	/**
	 * Entrance and payment type are raw Integer codes with no check on their range.
	 */
	private Integer entrance;

	private Integer paymentType;
	
	private Integer operatorId;

	private String credentialNo;

	private String remark;

	private String peerCardId;

	private String peerAccountName;

	private String bankBranchName;

	public Integer getRoomId() {
		return roomId;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getBills() {
		return bills;
	}

	public void setBills(String bills) {
		this.bills = bills;
	}

	public Integer getEntrance() {
		return entrance;
	}

	public void setEntrance(Integer entrance) {
		this.entrance = entrance;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public String getCredentialNo() {
		return credentialNo;
	}

	public void setCredentialNo(String credentialNo) {
		this.credentialNo = credentialNo;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public String toString() {
		// The text form leaves out roomId and the three peer bank fields, so logging it does not
		// show card or account details.
		return "ManualPaymentReqBean4Bill [customerId=" + customerId + ", bills=" + bills + ", entrance=" + entrance
				+ ", paymentType=" + paymentType + ", operatorId=" + operatorId + ", credentialNo=" + credentialNo
				+ ", remark=" + remark + "]";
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

	public String getBankBranchName() {
		return bankBranchName;
	}

	public void setBankBranchName(String bankBranchName) {
		this.bankBranchName = bankBranchName;
	}
}
