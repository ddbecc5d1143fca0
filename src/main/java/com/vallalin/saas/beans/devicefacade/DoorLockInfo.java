/*
 * Wraps a DoorLockVo with a last-connection time and an integer status code, so lock details and
 * connection state travel together.
 */
package com.vallalin.saas.beans.devicefacade;

public class DoorLockInfo {
	
	private DoorLockVo doorLockVo;
	
	/**
	 * Held as a String, so no date parsing or format check happens here.
	 */
	private String lastConnectionTime;

	private Integer status;

	public DoorLockVo getDoorLockVo() {
		return doorLockVo;
	}

	public void setDoorLockVo(DoorLockVo doorLockVo) {
		this.doorLockVo = doorLockVo;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getLastConnectionTime() {
		return lastConnectionTime;
	}

	public void setLastConnectionTime(String lastConnectionTime) {
		this.lastConnectionTime = lastConnectionTime;
	}
}
