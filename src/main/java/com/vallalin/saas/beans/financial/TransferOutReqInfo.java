/*
 * A request holder for creating a transfer out. It carries an entrance code, one String that
 * combines application ids with amounts, the operator id, a remark and a target channel. Nothing
 * here splits or validates the combined String, so its format is set by whichever code builds and
 * reads it. toString prints all five fields for logging.
 */
package com.vallalin.saas.beans.financial;

public class TransferOutReqInfo {

	private Integer entrance;  // 入账
	/**
	 * Holding several id and amount pairs in a single String means that a malformed value is only
	 * found later, by the code that parses it.
	 */
	private String appIdAndMoneys; // 申请ID与转账金额
	private Integer operatorId;   //转账操作人ID
	private String content;  // 转账备注
	private Integer targetChannel;    //转入的渠道

	
	public Integer getTargetChannel() {
		return targetChannel;
	}
	public void setTargetChannel(Integer targetChannel) {
		this.targetChannel = targetChannel;
	}
	public Integer getEntrance() {
		return entrance;
	}
	public void setEntrance(Integer entrance) {
		this.entrance = entrance;
	}
	public String getAppIdAndMoneys() {
		return appIdAndMoneys;
	}
	public void setAppIdAndMoneys(String appIdAndMoneys) {
		this.appIdAndMoneys = appIdAndMoneys;
	}

	public Integer getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * The order of the printed fields differs from the declaration order: targetChannel comes last
	 * here even though it is declared last, while its accessors come first in the class.
	 */
	@Override
	public String toString() {
		return "TransferOutReqInfo ["
				+ "entrance=" + entrance + ", "
				+ "appIdAndMoneys=" + appIdAndMoneys + ", "
				+ "operatorId=" + operatorId + ", "
				+ "content=" + content + ", "
				+ "targetChannel=" + targetChannel + "]";
	}
	
	

	
	
}
