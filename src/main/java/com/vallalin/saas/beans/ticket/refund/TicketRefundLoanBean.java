/*
 * Records one loan step taken against a refund: its result and content, the request and flow it
 * belongs to, when and by whom it was done, and a transaction number. It is a plain holder with no
 * checks, and every field starts null.
 */
package com.vallalin.saas.beans.ticket.refund;

import java.util.Date;

public class TicketRefundLoanBean {
	private Integer id;
	/**
	 * Links this record to its refund; nothing here stops several records from carrying the same
	 * refundId.
	 */
	private Integer refundId;
	private String loanResult;
	private String loanContent;
	private Integer requestId;
	private Integer flowId;
	/**
	 * The Date is stored and returned as the same object, so changing it outside alters the time
	 * kept in this record.
	 */
	private Date loanTime;
	private Integer loanerId;
	private Integer txNo; //账务事务号

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRefundId() {
		return refundId;
	}

	public void setRefundId(Integer refundId) {
		this.refundId = refundId;
	}

	public String getLoanResult() {
		return loanResult;
	}

	public void setLoanResult(String loanResult) {
		this.loanResult = loanResult;
	}

	public String getLoanContent() {
		return loanContent;
	}

	public void setLoanContent(String loanContent) {
		this.loanContent = loanContent;
	}

	public Integer getRequestId() {
		return requestId;
	}

	public void setRequestId(Integer requestId) {
		this.requestId = requestId;
	}

	public Integer getFlowId() {
		return flowId;
	}

	public void setFlowId(Integer flowId) {
		this.flowId = flowId;
	}

	public Integer getLoanerId() {
		return loanerId;
	}

	public void setLoanerId(Integer loanerId) {
		this.loanerId = loanerId;
	}

	public Date getLoanTime() {
		return loanTime;
	}

	public void setLoanTime(Date loanTime) {
		this.loanTime = loanTime;
	}

	public Integer getTxNo() {
		return txNo;
	}

	public void setTxNo(Integer txNo) {
		this.txNo = txNo;
	}
}
