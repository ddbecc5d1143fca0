/*
 * Record of a lock password-clear operation: the customer, lock and area, who ran it and when, its
 * ticket, a result code and descriptive lock details. Setters store values unchanged. toString
 * prints only a subset of the fields.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.Date;

public class LockpwdClearPo {

	private Integer id;

	private Integer customerId;

	private String lockId;

	/**
	 * String here, while DoorLockVo keeps areatype as Integer, so mapping between them needs a
	 * conversion.
	 */
	private String areaType;

	private Integer areaId;

	private Integer svcCenterId;

	private Integer operator;

	/**
	 * The setter keeps the caller's mutable Date instance, so changing that Date later alters this
	 * record; createTime behaves the same way.
	 */
	private Date operaTime;

	private Integer ticketId;

	private String operaName;

	private Integer operaResult;

	private String lockLocation;

	private Date createTime;

	private String lockName;

	/**
	 * Boxed Boolean, so it has three states: true, false and unset null.
	 */
	private Boolean major;
	
	private Integer roomId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCustomerId() {
		return customerId;
	}

	public void setCustomerId(Integer customerId) {
		this.customerId = customerId;
	}

	public String getLockId() {
		return lockId;
	}

	public void setLockId(String lockId) {
		this.lockId = lockId;
	}

	public String getAreaType() {
		return areaType;
	}

	public void setAreaType(String areaType) {
		this.areaType = areaType;
	}

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public Integer getSvcCenterId() {
		return svcCenterId;
	}

	public void setSvcCenterId(Integer svcCenterId) {
		this.svcCenterId = svcCenterId;
	}

	public Integer getOperator() {
		return operator;
	}

	public void setOperator(Integer operator) {
		this.operator = operator;
	}

	public Date getOperaTime() {
		return operaTime;
	}

	public void setOperaTime(Date operaTime) {
		this.operaTime = operaTime;
	}

	public Integer getTicketId() {
		return ticketId;
	}

	public void setTicketId(Integer ticketId) {
		this.ticketId = ticketId;
	}

	public String getOperaName() {
		return operaName;
	}

	public void setOperaName(String operaName) {
		this.operaName = operaName;
	}

	public Integer getOperaResult() {
		return operaResult;
	}

	public void setOperaResult(Integer operaResult) {
		this.operaResult = operaResult;
	}

	public String getLockLocation() {
		return lockLocation;
	}

	public void setLockLocation(String lockLocation) {
		this.lockLocation = lockLocation;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getLockName() {
		return lockName;
	}

	public void setLockName(String lockName) {
		this.lockName = lockName;
	}

	public Boolean getMajor() {
		return major;
	}

	public void setMajor(Boolean major) {
		this.major = major;
	}

	public Integer getRoomId() {
		return roomId;
	}

	public void setRoomId(Integer roomId) {
		this.roomId = roomId;
	}

	/**
	 * Includes only id, customerId, lockId, operator, operaTime and operaResult, and null fields
	 * print as "null", e.g. LockpwdClearPo [id=5, customerId=2, lockId=L1, operator=9,
	 * operaTime=null, operaResult=1].
	 */
	@Override
	public String toString() {
		return "LockpwdClearPo [id=" + id + ", customerId=" + customerId + ", lockId=" + lockId + ", operator="
				+ operator + ", operaTime=" + operaTime + ", operaResult=" + operaResult + "]";
	}
	
	
}
