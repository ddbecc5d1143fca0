/*
 * Pairs a management center, by id and name, with a rent pay code and an ack code, each with a
 * description string. It only holds data. Each setter stores its argument and each getter returns
 * it, with no link checked between a code and its description.
 */
package com.vallalin.saas.beans.aptproduct;

public class PrdManageCenterRentPayAckVo {
    private Integer id;
    private Integer centerId;
    private String centerName;
    /**
     * Each code and its description are separate fields, so changing payCode leaves payCodeDesc as
     * it was; each must be set on its own.
     */
    private String payCode;
    private String payCodeDesc;
    private String ackCode;
    private String ackCodeDesc;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayCodeDesc() {
        return payCodeDesc;
    }

    public void setPayCodeDesc(String payCodeDesc) {
        this.payCodeDesc = payCodeDesc;
    }

    public String getAckCode() {
        return ackCode;
    }

    public void setAckCode(String ackCode) {
        this.ackCode = ackCode;
    }

    public String getAckCodeDesc() {
        return ackCodeDesc;
    }

    public void setAckCodeDesc(String ackCodeDesc) {
        this.ackCodeDesc = ackCodeDesc;
    }

	public String getCenterName() {
		return centerName;
	}

	public void setCenterName(String centerName) {
		this.centerName = centerName;
	}
}
