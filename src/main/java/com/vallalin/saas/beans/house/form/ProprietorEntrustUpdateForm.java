/*
 * Adds to the entrust form the ids of attachments to delete; the array is kept by reference and is
 * null until set.
 */
package com.vallalin.saas.beans.house.form;

public class ProprietorEntrustUpdateForm extends ProprietorEntrustForm {

	private int [] delAttachmentsIds;

	public int[] getDelAttachmentsIds() {
		return delAttachmentsIds;
	}

	public void setDelAttachmentsIds(int[] delAttachmentsIds) {
		this.delAttachmentsIds = delAttachmentsIds;
	}
	
}
