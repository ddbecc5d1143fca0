/*
 * Bean describing a room contract for unpaid-fee handling: owner, operating organisation, room,
 * customer, contract dates, holding and check-in status, extension and status codes, the source
 * room of an exchange, and two unpaid counters. Only roomHolder has an initial value, 0. Every
 * other field starts as null, and no accessor validates or converts anything.
 */
package com.vallalin.saas.beans.roomrent;

import java.util.Date;

public class UnpaidfeeVo {
	private Integer userId;    //业主ID
	private Integer bizOrgId;  //运营机构ID
	private Integer roomId;    //房间ID
	private Date startTime;    //合同开始时间
	private Date endTime;      //合同结束时间
	/**
	 * The 0 default applies only at construction. setRoomHolder(null) replaces it, so
	 * getRoomHolder can still return null.
	 */
	private Integer roomHolder = 0;   //房间持有状态 0:业主自己持有，1:用于代租
	/**
	 * Held as a String rather than a numeric code, so callers compare it as text.
	 */
	private String checkinStatus;  //入住状态
	/**
	 * Both are nullable Integer codes, stored with no range check here.
	 */
	private Integer extendAble; //能否展期
	private Integer status; //状态
	private Integer oldRoomId;      //如果是换房申请,则换房申请的源RoomId,默认为空
	private Integer customerId;        //客户
	
	/**
	 * Plain Integer counters, unlike the Long amounts in UnpaidRentItemVo. Both stay null until
	 * set, so arithmetic on them needs a null check first.
	 */
	private Integer unpaidResource;
	private Integer unpaidRent;

	public Integer getUserId() {
		return userId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public Integer getBizOrgId() {
		return bizOrgId;
	}
	public void setBizOrgId(Integer bizOrgId) {
		this.bizOrgId = bizOrgId;
	}
	public Integer getRoomId() {
		return roomId;
	}
	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}
	public Date getStartTime() {
		return startTime;
	}
	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}
	public Date getEndTime() {
		return endTime;
	}
	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}
	public Integer getRoomHolder() {
		return roomHolder;
	}
	public void setRoomHolder(Integer roomHolder) {
		this.roomHolder = roomHolder;
	}
	public String getCheckinStatus() {
		return checkinStatus;
	}
	public void setCheckinStatus(String checkinStatus) {
		this.checkinStatus = checkinStatus;
	}
	public Integer getExtendAble() {
		return extendAble;
	}
	public void setExtendAble(Integer extendAble) {
		this.extendAble = extendAble;
	}
	public Integer getStatus() {
		return status;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public Integer getOldRoomId() {
		return oldRoomId;
	}
	public void setOldRoomId(Integer oldRoomId) {
		this.oldRoomId = oldRoomId;
	}
	public Integer getCustomerId() {
		return customerId;
	}
	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}
	public Integer getUnpaidResource() {
		return unpaidResource;
	}
	public void setUnpaidResource(Integer unpaidResource) {
		this.unpaidResource = unpaidResource;
	}
	public Integer getUnpaidRent() {
		return unpaidRent;
	}
	public void setUnpaidRent(Integer unpaidRent) {
		this.unpaidRent = unpaidRent;
	}
}
