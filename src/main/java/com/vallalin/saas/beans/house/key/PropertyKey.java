/*
 * Holds property lookup values on top of CommonKey. It allows several center ids at once but only
 * a single community id and status.
 */
package com.vallalin.saas.beans.house.key;

import com.vallalin.saas.beans.query.CommonKey;

public class PropertyKey extends CommonKey {

    /**
     * The setter keeps the caller's array reference, so edits to that array after the call are
     * seen here. Null and empty arrays are both accepted.
     */
    private Integer[] centerIds;

    private Integer communityId;

    private String propertyStatus;

    public Integer[] getCenterIds() {
        return centerIds;
    }

    public void setCenterIds(Integer[] centerIds) {
        this.centerIds = centerIds;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }
}
