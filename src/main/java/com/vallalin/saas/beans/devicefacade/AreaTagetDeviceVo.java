/*
 * Groups a list of TargetDeviceVo entries under one area, which is identified by a primitive int
 * id alongside a name and a separate string id.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.List;

public class AreaTagetDeviceVo {
	
	/**
	 * Primitive int, so an area id that was never set reads as 0, not null.
	 */
	private int areaId;
	
	private String areaName;
	
	private String baId;
	
	private List<TargetDeviceVo> devices;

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

	public List<TargetDeviceVo> getDevices() {
		return devices;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getDevices.
	 */
	public void setDevices(List<TargetDeviceVo> devices) {
		this.devices = devices;
	}

}
