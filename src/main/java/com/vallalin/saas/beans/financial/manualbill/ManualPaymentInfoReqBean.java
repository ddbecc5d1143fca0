/*
 * Carries filters for listing manual payments on top of CommonKey paging: organization, type code,
 * start and end strings, an id, and housekeeper ids and statuses each packed into one string.
 */
package com.vallalin.saas.beans.financial.manualbill;

import com.vallalin.saas.beans.query.CommonKey;

public class ManualPaymentInfoReqBean extends CommonKey{
	
	/**
	 * Fixes the serialization version id for this class, so Java does not compute one from its
	 * members.
	 */
	private static final long serialVersionUID = 1L;
	
	private Integer orgId;
	
	/**
	 * This is a single string rather than a list; any splitting into ids happens outside this
	 * class.
	 */
	private String houseKeeperIdList;
	
	private Integer typeCode;
	
	private String start;
	
	private String end;
	
	private String statusList;
	
    private Integer id;
	
    public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getStatusList() {
		return statusList;
	}

	public void setStatusList(String statusList) {
		this.statusList = statusList;
	}

	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getHouseKeeperIdList() {
		return houseKeeperIdList;
	}

	public void setHouseKeeperIdList(String houseKeeperIdList) {
		this.houseKeeperIdList = houseKeeperIdList;
	}

	public Integer getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(Integer typeCode) {
		this.typeCode = typeCode;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	@Override
	public String toString() {
		// The text form shows only this class's own fields, not the inherited paging values.
		return "ManualPaymentInfoReqBean [orgId=" + orgId + ", houseKeeperIdList=" + houseKeeperIdList + ", typeCode="
				+ typeCode + ", start=" + start + ", end=" + end + ", statusList=" + statusList + ", id=" + id + "]";
	}
	
}
