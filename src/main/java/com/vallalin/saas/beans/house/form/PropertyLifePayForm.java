/*
 * Carries the settings for paying utility bills for one property: the property and payment company
 * ids, the user code, a prepaid card number, the previous and latest out-account values, and the
 * pay method. Each value is stored unchanged by its setter.
 */
package com.vallalin.saas.beans.house.form;

public class PropertyLifePayForm {
	//房间ID
	private int propertyId;
	//物业单位ID
	private int lifePayCompanyId;
	//油电用户代码
	private String usercode;
	//预付卡卡号
	private String prePayCardNo;
	//外账号
	private int outaccount;
	//最新外账号
	private int latestOutaccount;
	//缴费方式
	private String payMethod;

	/**
	 * All ids and account numbers here are primitive ints, so an unset value reads 0 and cannot be
	 * told apart from a real 0.
	 */
	public int getPropertyId() {
		return propertyId;
	}

	public void setPropertyId(int propertyId) {
		this.propertyId = propertyId;
	}

	public int getLifePayCompanyId() {
		return lifePayCompanyId;
	}

	public void setLifePayCompanyId(int lifePayCompanyId) {
		this.lifePayCompanyId = lifePayCompanyId;
	}

	public String getUsercode() {
		return usercode;
	}

	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}

	public String getPrePayCardNo() {
		return prePayCardNo;
	}

	public void setPrePayCardNo(String prePayCardNo) {
		this.prePayCardNo = prePayCardNo;
	}

	public int getOutaccount() {
		return outaccount;
	}

	public void setOutaccount(int outaccount) {
		this.outaccount = outaccount;
	}

	public int getLatestOutaccount() {
		return latestOutaccount;
	}

	public void setLatestOutaccount(int latestOutaccount) {
		this.latestOutaccount = latestOutaccount;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

}
