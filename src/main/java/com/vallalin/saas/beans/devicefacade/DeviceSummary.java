/*
 * Tally of devices by category plus an electricity amount, with every counter starting at zero so
 * an unfilled summary reads as all zeros rather than nulls.
 */
package com.vallalin.saas.beans.devicefacade;

public class DeviceSummary {

	/**
	 * Starting at 0 means a getter returns null only if a caller passed null to its setter.
	 */
	private Integer dscCnt = 0;

	private Integer switchCnt = 0;

	private Integer lockCnt = 0;

	private Integer otherCnt = 0;
	
	/**
	 * A primitive double, so it can never be null, and totals built from it carry normal
	 * floating-point rounding.
	 */
	private double elecAmount = 0;

	public Integer getDscCnt() {
		return dscCnt;
	}

	public void setDscCnt(Integer dscCnt) {
		this.dscCnt = dscCnt;
	}

	public Integer getSwitchCnt() {
		return switchCnt;
	}

	public void setSwitchCnt(Integer switchCnt) {
		this.switchCnt = switchCnt;
	}

	public Integer getLockCnt() {
		return lockCnt;
	}

	public void setLockCnt(Integer lockCnt) {
		this.lockCnt = lockCnt;
	}

	public Integer getOtherCnt() {
		return otherCnt;
	}

	public void setOtherCnt(Integer otherCnt) {
		this.otherCnt = otherCnt;
	}

	public double getElecAmount() {
		return elecAmount;
	}

	public void setElecAmount(double elecAmount) {
		this.elecAmount = elecAmount;
	}
}
