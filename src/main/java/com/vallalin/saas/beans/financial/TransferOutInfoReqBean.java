/*
 * A query holder for looking up transfers. It takes an organisation id, a transfer id, a start and
 * end time, and a status, all nullable with plain accessors. The time bounds are Strings, so this
 * class neither parses them nor checks that the start comes before the end.
 */
package com.vallalin.saas.beans.financial;

public class TransferOutInfoReqBean {
	private Integer orgId; //组织ID
	private Integer tranferOutId; //转账ID
	private String tranferOutStart;  //入账开始时间
	private String tranferOutEnd;  //入账结束时间
	/**
	 * A boxed Integer, so null can be told apart from any status code, and a caller must check for
	 * null before unboxing.
	 */
	private Integer status; //状态
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public String getTranferOutStart() {
		return tranferOutStart;
	}
	public void setTranferOutStart(String tranferOutStart) {
		this.tranferOutStart = tranferOutStart;
	}
	public String getTranferOutEnd() {
		return tranferOutEnd;
	}
	public void setTranferOutEnd(String tranferOutEnd) {
		this.tranferOutEnd = tranferOutEnd;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getTranferOutId() {
		return tranferOutId;
	}
	public void setTranferOutId(Integer tranferOutId) {
		this.tranferOutId = tranferOutId;
	}

}
