/*
 * Holds one building's data for transfer: ids that tie it to an apartment, an area and a
 * community, its floor count, and its floors held both as a list and as a map keyed by Integer.
 * Only the building number setter changes its input, by trimming it; every other accessor stores
 * or returns the value as given. Jackson leaves the map out of JSON, so only the list is
 * serialized.
 */
package com.vallalin.saas.beans.room;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;

public class RoomBuildingVo {
    
	private Integer id;
	private String buildingNo;
	private Integer apartmentId;
	private Integer areaId;
	private Integer floorTotal;
	private List<RoomFloorVo> floors;
	/**
	 * Jackson skips this map. Nothing here builds it from floors, so each of the two is set on its
	 * own.
	 */
	@JsonIgnore
	private Map<Integer,RoomFloorVo> floorsMap;
	private String bAid;
	private Integer communityId;
	private String communityName;
	/**
	 * Starts at 0 rather than null, so the getter returns 0 until a setter is called;
	 * commonAreaSelected below works the same way.
	 */
	private Integer isSelected = 0;
	private Integer commonAreaSelected = 0;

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
		// A null stays null; any other value loses leading and trailing whitespace, so " A1 " is
		// stored as "A1".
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

	public void setFloorTotal(Integer floorTotal) {
		this.floorTotal = floorTotal;
	}

	public Integer getFloorTotal() {
		return floorTotal;
	}

	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}

	public List<RoomFloorVo> getFloors() {
		return floors;
	}

	public void setFloors(List<RoomFloorVo> floors) {
		this.floors = floors;
	}

	public Map<Integer, RoomFloorVo> getFloorsMap() {
		return floorsMap;
	}

	public void setFloorsMap(Map<Integer, RoomFloorVo> floorsMap) {
		this.floorsMap = floorsMap;
	}

	public Integer getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Integer isSelected) {
		this.isSelected = isSelected;
	}

	public String getbAid() {
		return bAid;
	}

	/**
	 * Stores the value as given, with no trimming, unlike setBuildingNo.
	 */
	public void setbAid(String bAid) {
		this.bAid = bAid;
	}

	public Integer getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public Integer getCommonAreaSelected() {
		return commonAreaSelected;
	}

	public void setCommonAreaSelected(Integer commonAreaSelected) {
		this.commonAreaSelected = commonAreaSelected;
	}
}
