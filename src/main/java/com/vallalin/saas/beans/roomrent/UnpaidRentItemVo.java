/*
 * Records one unpaid rent item for a room, linked by id to an unpaid-rent record and an order,
 * with a fee date, an overdue amount, a payment date and a paid amount. Every field is boxed and
 * starts as null. The class does no arithmetic and does not tie the paid amount to the overdue
 * amount.
 */
package com.vallalin.saas.beans.roomrent;

import java.util.Date;

public class UnpaidRentItemVo {

	private Integer id;
	
	private Integer roomId;
	
	private Integer unpaidRentId;
	
	private Integer orderId;
	
	private Date feeTime;
	
	/**
	 * Amounts are Long, so they hold whole numbers only, and either amount may be null until it is
	 * set.
	 */
	private Long overdueAmt;
	
	/**
	 * The payment fields are independent of feeTime. Both stay null until they are set.
	 */
	private Date payTime;
	
	private Long payAmt;
	
	private Date createTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	public Integer getUnpaidRentId() {
		return unpaidRentId;
	}

	public void setUnpaidRentId(Integer unpaidRentId) {
		this.unpaidRentId = unpaidRentId;
	}

	public Integer getOrderId() {
		return orderId;
	}

	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}

	public Date getFeeTime() {
		return feeTime;
	}

	public void setFeeTime(Date feeTime) {
		this.feeTime = feeTime;
	}

	public Long getOverdueAmt() {
		return overdueAmt;
	}

	public void setOverdueAmt(Long overdueAmt) {
		this.overdueAmt = overdueAmt;
	}

	public Date getPayTime() {
		return payTime;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public Long getPayAmt() {
		return payAmt;
	}

	public void setPayAmt(Long payAmt) {
		this.payAmt = payAmt;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
