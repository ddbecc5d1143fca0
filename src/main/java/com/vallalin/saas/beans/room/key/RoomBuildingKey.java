/*
 * Holds the filter values for looking up buildings: an id, a name, apartment, area, floor total,
 * an external-system id, an enable flag and a community id. A primitive flag chooses whether
 * buildings are fetched through the community. Paging is handed to the inherited CommonKey through
 * the second constructor. Only the building name is normalised when written; every other setter
 * stores its value as given.
 */
package com.vallalin.saas.beans.room.key;

import com.vallalin.saas.beans.query.CommonKey;

public class RoomBuildingKey extends CommonKey {

    /*行政楼栋编号*/
    private Integer id;
    /*楼栋名称*/
    private String buildingNo;
    /*公寓id*/
    private Integer apartmentId;
    /*区域id*/
    private Integer areaId;
    /*楼栋总层数*/
    private Integer floorTotal;
    /*楼栋对应外部系统id*/
    private String bAid;
    /*是否启用，0：未启用，1：启用*/
    private Integer enable;

    /*小区id*/
    private Integer communityId;

    /*是否查询小区获取楼栋 true:是  false:不是*/
    private boolean selectCommunity;

    public RoomBuildingKey() {
        super();
    }

    public RoomBuildingKey(Integer pageNo, Integer pageSize) {
        super(pageNo, pageSize);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        // Trims leading and trailing whitespace, so "  A1 " is stored as "A1". Null is kept as
        // null instead of throwing, and a string of only spaces becomes "" rather than null.
        this.buildingNo = buildingNo == null ? null : buildingNo.trim();
    }

    public Integer getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(Integer apartmentId) {
        this.apartmentId = apartmentId;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public Integer getFloorTotal() {
        return floorTotal;
    }

    public void setFloorTotal(Integer floorTotal) {
        this.floorTotal = floorTotal;
    }

    public String getbAid() {
        return bAid;
    }

    /**
     * The accessors keep the lowercase b after get/set, so JavaBeans introspection reports the
     * property as bAid. Renaming these methods would change the property name that bean and
     * mapping tools see.
     */
    public void setbAid(String bAid) {
        this.bAid = bAid;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public boolean isSelectCommunity() {
        return selectCommunity;
    }

    /**
     * selectCommunity is a primitive boolean, so it starts false and can never be null, unlike the
     * Integer filters beside it.
     */
    public void setSelectCommunity(boolean selectCommunity) {
        this.selectCommunity = selectCommunity;
    }
}
