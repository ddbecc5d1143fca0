/*
 * Holds the values for a paying-config lookup, on top of whatever CommonKey carries. Each field is
 * a boxed type or a set, so it stays null until its setter runs, and callers can tell an unset
 * value from zero or false.
 */
package com.vallalin.saas.beans.house.key;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.Set;

public class HousePayingConfigKey extends CommonKey {

    private Integer propertyId;

    private Integer centerId;

    private Integer communityId;

    /**
     * Three states: null when never set, otherwise true or false.
     */
    private Boolean setted;

    /**
     * Being a Set, repeated ids collapse into one entry. The setter stores the caller's set object
     * itself, so later changes to that set show through here.
     */
    private Set<Integer> propertyIds;

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public Boolean getSetted() {
        return setted;
    }

    public void setSetted(Boolean setted) {
        this.setted = setted;
    }

    public Set<Integer> getPropertyIds() {
        return propertyIds;
    }

    public void setPropertyIds(Set<Integer> propertyIds) {
        this.propertyIds = propertyIds;
    }
}
