/*
 * Carries one target device's display state (name, type value, power, lock and online flags,
 * refresh time) and bases identity on the id alone. Instances with the same id match in equals and
 * hash alike.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.Date;

public class TargetDeviceVo {
	private String	id;
	private String	name;
	private String	tpTypeValue;
	private Boolean	powerOn;
	private Boolean	locked;
	private Boolean	isOnLine;
	private Date	refreshTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTpTypeValue() {
		return tpTypeValue;
	}

	public void setTpTypeValue(String tpTypeValue) {
		this.tpTypeValue = tpTypeValue;
	}

	public Boolean getPowerOn() {
		return powerOn;
	}

	public void setPowerOn(Boolean powerOn) {
		this.powerOn = powerOn;
	}

	public Boolean getLocked() {
		return locked;
	}

	public void setLocked(Boolean locked) {
		this.locked = locked;
	}

	public Boolean getIsOnLine() {
		return isOnLine;
	}

	public void setIsOnLine(Boolean isOnLine) {
		this.isOnLine = isOnLine;
	}

	/**
	 * Two distinct instances are equal only when both ids are non-null and equal. If either id is
	 * null they are unequal, even when both are null, though an instance always equals itself.
	 */
	@Override
	public boolean equals(Object object) {
		boolean result = true;
		if (this == object) {
			// same instance
		} else if (object == null) {
			result = false;
		} else {
			TargetDeviceVo temp = (TargetDeviceVo) object;
			if (this.getId() != null && temp.getId() != null) {
				if (!this.getId().equals(temp.getId())) {
					result = false;
				}
			} else {
				result = false;
			}
		}
		return result;
	}

	/**
	 * Hashes the id only, matching equals; a null id gives 0.
	 */
	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

	public Date getRefreshTime() {
		return refreshTime;
	}

	public void setRefreshTime(Date refreshTime) {
		this.refreshTime = refreshTime;
	}

}
