/*
 * Carries one property's identifying and location fields, its contract and proprietor references,
 * its managing center, and the list of rooms attached to it. Most values are boxed or String and
 * start as null. The room list and mgrcenterId differ: the list starts as an empty list and the id
 * as 0. Code, for example propertyStatus, often sits next to a matching Desc field; the two are
 * filled independently and nothing here keeps them in step.
 */
package com.vallalin.saas.beans.house.view;

import java.util.ArrayList;
import java.util.List;

public class PropertyRoomRefListView {
    /**
     * Starts as an empty ArrayList with initial capacity 0, so getRoomList returns a usable list
     * even if setRoomList is never called. Adding rooms only grows it as needed.
     */
    private List<RoomView> roomList = new ArrayList<>(0);

    private Integer propertyId;

    private String propertyName;

    private String propertyStatus;

    private String propertyStatusDesc;

    private String propertyType;

    private String propertyTypeDesc;

    private String communityName;

    private Integer communityId;

    private String floorNo;

    private String unitNo;

    private String houseNo;

    private String buildingNo;

    private String buildingNoType;

    private String buildingNoTypeDesc;

    /**
     * Boxed, so a property with no contract can leave this null rather than 0.
     */
    private Integer contractId;

    private String proprietor;

    private Integer proprietorId;

    /**
     * A primitive int, unlike the other ids here. It reads 0 when never set, so a real id of 0
     * cannot be told apart from a missing one.
     */
    private int mgrcenterId;

    private String mgrcenterName;


    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(String floorNo) {
        this.floorNo = floorNo;
    }

    public String getBuildingNoType() {
        return buildingNoType;
    }

    public void setBuildingNoType(String buildingNoType) {
        this.buildingNoType = buildingNoType;
    }

    public String getBuildingNoTypeDesc() {
        return buildingNoTypeDesc;
    }

    public void setBuildingNoTypeDesc(String buildingNoTypeDesc) {
        this.buildingNoTypeDesc = buildingNoTypeDesc;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public void setCommunityId(Integer communityId) {
        this.communityId = communityId;
    }

    public String getPropertyTypeDesc() {
        return propertyTypeDesc;
    }

    public void setPropertyTypeDesc(String propertyTypeDesc) {
        this.propertyTypeDesc = propertyTypeDesc;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getProprietor() {
        return proprietor;
    }

    public void setProprietor(String proprietor) {
        this.proprietor = proprietor;
    }

    public Integer getProprietorId() {
        return proprietorId;
    }

    public void setProprietorId(Integer proprietorId) {
        this.proprietorId = proprietorId;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public int getMgrcenterId() {
        return mgrcenterId;
    }

    public void setMgrcenterId(int mgrcenterId) {
        this.mgrcenterId = mgrcenterId;
    }

    public String getMgrcenterName() {
        return mgrcenterName;
    }

    public void setMgrcenterName(String mgrcenterName) {
        this.mgrcenterName = mgrcenterName;
    }

    public Integer getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public String getPropertyStatusDesc() {
        return propertyStatusDesc;
    }

    public void setPropertyStatusDesc(String propertyStatusDesc) {
        this.propertyStatusDesc = propertyStatusDesc;
    }

    public List<RoomView> getRoomList() {
        return roomList;
    }

    /**
     * Replaces the list reference outright. Passing null undoes the empty-list default, and
     * getRoomList then returns null.
     */
    public void setRoomList(List<RoomView> roomList) {
        this.roomList = roomList;
    }
}
