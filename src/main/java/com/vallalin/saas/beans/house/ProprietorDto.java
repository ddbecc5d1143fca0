/*
 * Pairs a property id and a proprietor id with a ProprietorVo holding the proprietor's form data
 * and entrust. Both ids are primitive ints, so they read 0 until set.
 */
package com.vallalin.saas.beans.house;

public class ProprietorDto {
	private int propertyId;
	
	private int proprietorId;
	
	private ProprietorVo proprietorVo;

	public int getProprietorId() {
		return proprietorId;
	}

	public void setProprietorId(int proprietorId) {
		this.proprietorId = proprietorId;
	}

	public ProprietorVo getProprietorVo() {
		return proprietorVo;
	}

	public void setProprietorVo(ProprietorVo proprietorVo) {
		this.proprietorVo = proprietorVo;
	}

	public int getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}
	
	
}
