/*
 * Extends the property form with display labels and links to related records, so one object
 * carries both the stored codes of a property and the text shown for them. Each "Desc" field sits
 * beside a code: fushi, propertyType, buildingNoType, decorateType, houseNature and towards come
 * from PropertyForm, while status and examStatus are held here. Every setter here only stores its
 * argument. Labels and codes are therefore filled separately, and nothing in this class keeps them
 * in step.
 */
package com.vallalin.saas.beans.house;

import com.vallalin.saas.beans.house.form.PropertyForm;

public class PropertyVo extends PropertyForm {
    /**
     * Label for the inherited fushi code; this class never derives it from that code.
     */
    private String fushiDesc;
    
    private String propertyTypeDesc;
    
    private String buildingNoTypeDesc;
    
    private String decorateTypeDesc;
    
    private String houseNatureDesc;
    
    private String statusDesc;
    
    /**
     * The three linked ids are boxed Integers, so they stay null until set, which lets a reader
     * tell "no linked record" apart from id 0.
     */
    private Integer proprietorId;
    
    private Integer contractId;
    
    /**
     * The status code and its label statusDesc are separate strings; setting one leaves the other
     * unchanged.
     */
    private String status;
    
    private Integer deliveryId;
    
    /**
     * Paired with examStatusDesc below in the same way that status is paired with statusDesc.
     */
    private String examStatus;
    
    private String examStatusDesc;
    
    private String towardsDesc;
    
    public Integer getProprietorId() {
		return proprietorId;
	}

	public void setProprietorId(Integer proprietorId) {
		this.proprietorId = proprietorId;
	}

	public Integer getContractId() {
		return contractId;
	}

	public void setContractId(Integer contractId) {
		this.contractId = contractId;
	}

	public Integer getDeliveryId() {
		return deliveryId;
	}

	public void setDeliveryId(Integer deliveryId) {
		this.deliveryId = deliveryId;
	}

	public String getExamStatus() {
		return examStatus;
	}

	public void setExamStatus(String examStatus) {
		this.examStatus = examStatus;
	}

	public String getExamStatusDesc() {
		return examStatusDesc;
	}

	public void setExamStatusDesc(String examStatusDesc) {
		this.examStatusDesc = examStatusDesc;
	}

	public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTowardsDesc() {
        return towardsDesc;
    }

    public void setTowardsDesc(String towardsDesc) {
        this.towardsDesc = towardsDesc;
    }

    public String getFushiDesc() {
        return fushiDesc;
    }

    public void setFushiDesc(String fushiDesc) {
        this.fushiDesc = fushiDesc;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(String propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public String getBuildingNoTypeDesc() {
        return buildingNoTypeDesc;
    }

    public void setBuildingNoTypeDesc(String buildingNoTypeDesc) {
        this.buildingNoTypeDesc = buildingNoTypeDesc;
    }

    public String getDecorateTypeDesc() {
        return decorateTypeDesc;
    }

    public void setDecorateTypeDesc(String decorateTypeDesc) {
        this.decorateTypeDesc = decorateTypeDesc;
    }

    public String getHouseNatureDesc() {
        return houseNatureDesc;
    }

    public void setHouseNatureDesc(String houseNatureDesc) {
        this.houseNatureDesc = houseNatureDesc;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

}
