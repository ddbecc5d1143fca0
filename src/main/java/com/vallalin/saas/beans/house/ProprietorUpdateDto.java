/*
 * Wraps a proprietor id with the ProprietorUpdateVo that carries the proprietor's update form and
 * entrust update form. The id is a primitive int, so it is 0 until set.
 */
package com.vallalin.saas.beans.house;

public class ProprietorUpdateDto {
	private int proprietorId;
	
	private ProprietorUpdateVo proprietorUpdateVo;

	public int getProprietorId() {
		return proprietorId;
	}

	public void setProprietorId(int proprietorId) {
		this.proprietorId = proprietorId;
	}

	public ProprietorUpdateVo getProprietorUpdateVo() {
		return proprietorUpdateVo;
	}

	public void setProprietorUpdateVo(ProprietorUpdateVo proprietorUpdateVo) {
		this.proprietorUpdateVo = proprietorUpdateVo;
	}
	
	
}
