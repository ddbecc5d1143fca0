/*
 * Carries the filter values for a room-status query: staff, service-center, building and community
 * ids plus an app id string. Paging comes from the inherited CommonKey. Every field starts null,
 * and the getters and setters store and return values unchanged, so a filter that is never set
 * stays null.
 */
package com.vallalin.saas.beans.room.key;

import com.vallalin.saas.beans.query.CommonKey;

public class QueryRoomStatusKey extends CommonKey {

    private Integer staffId;
    private Integer svcCenterId;
    private Integer buildingId;
    private String appId;
    private Integer communityId;

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public QueryRoomStatusKey() {
        super();
    }

    /**
     * Passes pageNo and pageSize unchanged to the CommonKey constructor. The no-argument
     * constructor leaves paging to CommonKey's own no-argument constructor.
     */
    public QueryRoomStatusKey(Integer pageNo, Integer pageSize) {
        super(pageNo, pageSize);
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public Integer getSvcCenterId() {
        return svcCenterId;
    }

    public void setSvcCenterId(Integer svcCenterId) {
        this.svcCenterId = svcCenterId;
    }

    public Integer getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(Integer buildingId) {
        this.buildingId = buildingId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
