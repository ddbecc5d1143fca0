/*
 * Groups the SaasDoorlockBean locks of one area with that area's id, name and baId, as plain
 * fields with getters and setters and no checks.
 */
package com.vallalin.saas.beans.doorlock;

import java.util.List;

public class AreaDoorlockVo{
	private int areaId;
	private String areaName;
	private String baId;
	/**
	 * Starts null rather than empty, and the setter stores the caller's list itself, so it must be
	 * set before anyone iterates it.
	 */
	private List<SaasDoorlockBean> locks;
	public int getAreaId() {
		return areaId;
	}
	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}
	public String getBaId() {
		return baId;
	}
	public void setBaId(String baId) {
		this.baId = baId;
	}
	public String getAreaName() {
		return areaName;
	}
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public List<SaasDoorlockBean> getLocks() {
		return locks;
	}
	public void setLocks(List<SaasDoorlockBean> locks) {
		this.locks = locks;
	}
}
