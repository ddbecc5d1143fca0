/*
 * Holds one row that links an organization's bill id and organization id to a platform bill id and
 * platform organization id, with a Boolean result flag; every field is a plain get/set pair.
 */
package com.vallalin.saas.beans.financial.key;

public class BillImportMapKey {
    private Integer id;

    private String orgBillId;
    
    private Integer orgId;
    
    private Integer platformBillId;
    
    private Integer platformOrgId;
    
    private Boolean result;
    
    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


	public Integer getOrgId() {
		return orgId;
	}

	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}

	public String getOrgBillId() {
		return orgBillId;
	}

	public void setOrgBillId(String orgBillId) {
		// Only the string bill id is trimmed, so " B01 " is stored as "B01". Null passes through
		// unchanged.
		this.orgBillId = orgBillId == null ? null : orgBillId.trim();
	}

	public Integer getPlatformOrgId() {
		return platformOrgId;
	}

	public void setPlatformOrgId(Integer platformOrgId) {
		this.platformOrgId = platformOrgId;
	}

	public Integer getPlatformBillId() {
		return platformBillId;
	}

	public void setPlatformBillId(Integer platformBillId) {
		this.platformBillId = platformBillId;
	}

	public Boolean getResult() {
		return result;
	}

	public void setResult(Boolean result) {
		this.result = result;
	}
}
