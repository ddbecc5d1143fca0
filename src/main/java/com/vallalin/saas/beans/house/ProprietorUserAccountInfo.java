/*
 * Extends the entrust account info with a proprietor id and a remark, and nests a second
 * ProprietorEntrustUserAccountInfo as entrust, so proprietor and entrust account details share one
 * shape.
 */
package com.vallalin.saas.beans.house;

public class ProprietorUserAccountInfo extends ProprietorEntrustUserAccountInfo {
	private int proprietorId;
	
	private String remark;
	
	private ProprietorEntrustUserAccountInfo entrust;
	
	public int getProprietorId() {
		return proprietorId;
	}

	public void setProprietorId(int proprietorId) {
		this.proprietorId = proprietorId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public ProprietorEntrustUserAccountInfo getEntrust() {
		return entrust;
	}

	public void setEntrust(ProprietorEntrustUserAccountInfo entrust) {
		this.entrust = entrust;
	}

}
