/*
 * Extends PropertyDto with a center name, a property address and its own copy of the status
 * description.
 */
package com.vallalin.saas.beans.house.view;

import com.vallalin.saas.beans.house.PropertyDto;

public class PropertyDetailsView extends PropertyDto {

    private String centerName;

    private String propertyAddress;

    private String statusDesc;

    /**
     * Both overrides read and write this class's statusDesc field. Calls made through a
     * PropertyDto reference therefore reach this field, not whatever the parent's own versions
     * use.
     */
    @Override
    public String getStatusDesc() {
        return statusDesc;
    }

    @Override
    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getPropertyAddress() {
        return propertyAddress;
    }

    public void setPropertyAddress(String propertyAddress) {
        this.propertyAddress = propertyAddress;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }
}
