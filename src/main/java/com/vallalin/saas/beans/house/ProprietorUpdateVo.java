/*
 * Adds an entrust update form to the proprietor update form. Each part carries its own
 * delAttachmentsIds, so attachment ids to delete are listed separately.
 */
package com.vallalin.saas.beans.house;

import com.vallalin.saas.beans.house.form.ProprietorEntrustUpdateForm;
import com.vallalin.saas.beans.house.form.ProprietorUpdateForm;

public class ProprietorUpdateVo extends ProprietorUpdateForm {
	private ProprietorEntrustUpdateForm entrust;

	public ProprietorEntrustUpdateForm getEntrust() {
		return entrust;
	}

	public void setEntrust(ProprietorEntrustUpdateForm entrust) {
		this.entrust = entrust;
	}
	
	
}
