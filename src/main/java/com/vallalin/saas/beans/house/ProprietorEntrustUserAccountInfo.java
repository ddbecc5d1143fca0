/*
 * Extends ProprietorEntrustUpdateView with labels for the papers and bank values, plus user and
 * account-number ids. ProprietorUserAccountInfo builds on this class, both inheriting from it and
 * holding one as its entrust.
 */
package com.vallalin.saas.beans.house;

import com.vallalin.saas.beans.house.view.ProprietorEntrustUpdateView;

public class ProprietorEntrustUserAccountInfo extends ProprietorEntrustUpdateView {
	private String papersDesc;
	
	private String bankDesc;
	
	/**
	 * Primitive ids default to 0 when unset.
	 */
	private int userId;
	
	private int accountNumberId;

	public String getPapersDesc() {
		return papersDesc;
	}

	public void setPapersDesc(String papersDesc) {
		this.papersDesc = papersDesc;
	}

	public String getBankDesc() {
		return bankDesc;
	}

	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getAccountNumberId() {
		return accountNumberId;
	}

	public void setAccountNumberId(int accountNumberId) {
		this.accountNumberId = accountNumberId;
	}
	
}
