/*
 * Combines the proprietor form with an entrust form in one object; entrust stays null until
 * setEntrust is called.
 */
package com.vallalin.saas.beans.house;

import com.vallalin.saas.beans.house.form.ProprietorEntrustForm;
import com.vallalin.saas.beans.house.form.ProprietorForm;

public class ProprietorVo extends ProprietorForm {
	private ProprietorEntrustForm entrust;

	public ProprietorEntrustForm getEntrust() {
		return entrust;
	}

	public void setEntrust(ProprietorEntrustForm entrust) {
		this.entrust = entrust;
	}
	
	
}
