/*
 * Extends PropertyVo with the values a property table row shows: status texts, center and
 * proprietor details, rent, rent period counts and an edit flag. Every added field is boxed or
 * String and defaults to null.
 */
package com.vallalin.saas.beans.house.view;

import com.vallalin.saas.beans.house.PropertyVo;

public class PropertyTableView extends PropertyVo {

    /**
     * This class's own id field, reached through these accessors.
     */
    private Integer propertyId;

    private String propertyStatus;

    private String notice;

    private String waitingProcess;

    private String centerName;

    private String proprietor;

    private String proprietorPhone;

    /**
     * A boxed Double. Arithmetic that unboxes it while it is null throws NullPointerException.
     */
    private Double rent;

    private String rentStatus;

    /**
     * Surplus and total are set separately. Nothing here keeps surplus at or below total, and a
     * caller dividing one by the other must handle null and zero totals itself.
     */
    private Integer rentPeriodSurplus;

    private Integer rentPeriodTotal;

    /**
     * Three states: null when never set, otherwise true or false.
     */
    private Boolean edit;

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getWaitingProcess() {
        return waitingProcess;
    }

    public void setWaitingProcess(String waitingProcess) {
        this.waitingProcess = waitingProcess;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getProprietor() {
        return proprietor;
    }

    public void setProprietor(String proprietor) {
        this.proprietor = proprietor;
    }

    public String getProprietorPhone() {
        return proprietorPhone;
    }

    public void setProprietorPhone(String proprietorPhone) {
        this.proprietorPhone = proprietorPhone;
    }

    public Double getRent() {
        return rent;
    }

    public void setRent(Double rent) {
        this.rent = rent;
    }

    public String getRentStatus() {
        return rentStatus;
    }

    public void setRentStatus(String rentStatus) {
        this.rentStatus = rentStatus;
    }

    public Integer getRentPeriodSurplus() {
        return rentPeriodSurplus;
    }

    public void setRentPeriodSurplus(Integer rentPeriodSurplus) {
        this.rentPeriodSurplus = rentPeriodSurplus;
    }

    public Integer getRentPeriodTotal() {
        return rentPeriodTotal;
    }

    public void setRentPeriodTotal(Integer rentPeriodTotal) {
        this.rentPeriodTotal = rentPeriodTotal;
    }

    public Boolean getEdit() {
        return edit;
    }

    public void setEdit(Boolean edit) {
        this.edit = edit;
    }
}
