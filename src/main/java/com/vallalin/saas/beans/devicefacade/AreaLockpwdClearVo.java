/*
 * Mutable carrier pairing an area id with a count and a lock location string; it holds no logic,
 * and every field stays null until its setter is called.
 */
package com.vallalin.saas.beans.devicefacade;

public class AreaLockpwdClearVo {

	private Integer areaId;

	/**
	 * Boxed Integer, so an unset count reads as null, not zero; arithmetic on it needs a null
	 * check first.
	 */
	private Integer count;

	private String lockLocation;

	public Integer getAreaId() {
		return areaId;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public String getLockLocation() {
		return lockLocation;
	}

	public void setLockLocation(String lockLocation) {
		this.lockLocation = lockLocation;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}
}
