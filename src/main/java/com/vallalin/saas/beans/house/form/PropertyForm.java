/*
 * Holds the editable fields of a property record: its code, community and center ids, building,
 * unit, floor and house numbers, sizes, orientation, decoration, elevator flag and nature, plus a
 * remark. Each setter stores its value unchanged. PropertyVo extends this class to add labels for
 * several of these codes.
 */
package com.vallalin.saas.beans.house.form;

public class PropertyForm {

	/**
	 * Stored as given; this class checks neither its format nor its uniqueness.
	 */
	private String propertyCode;

    public String getPropertyCode() {
		return propertyCode;
	}

	public void setPropertyCode(String propertyCode) {
		this.propertyCode = propertyCode;
	}
	/**
	 * 房屋福是表字段
	 */
    private String fushi;
    
    public String getFushi() {
        return fushi;
    }

    public void setFushi(String fushi) {
        this.fushi = fushi;
    }
	
	
	/**
	 * The id is a primitive int, so a new form reads 0 until setId is called, while the boxed
	 * fields below read null when not supplied. An unset id therefore looks the same as id 0.
	 */
	private int id;

	/**
	 * 域ID
	 */
	private Integer communityId;

	/**
	 * 中心ID
	 */
	private Integer centerId;

	/**
	 * 房产类型
	 */
	private String propertyType;
	

	/**
	 * 房产名称
	 */
	private String propertyName;

	/**
	 * 楼号
	 */
	private String buildingNo;

	/**
	 * 楼号类型(拼音)
	 */
	private String buildingNoType;

	/**
	 * 单元
	 */
	private String unitNo;

	/**
	 * 楼层号
	 */
	private String floorNo;

	/**
	 * 房号
	 */
	private String houseNo;

	/**
	 * 楼层数
	 */
	private Integer floorQuantityOwn;

	/**
	 * 面积
	 */
	private Float squareOwn;

	/**
	 * 房间数
	 */
	private Integer roomQuantityOwn;

	/**
	 * 面积
	 */
	private Float square;

	/**
	 * 朝向
	 */
	private String towards;
	

	/**
	 * 装修类型
	 */
	private String decorateType;

	/**
	 * 总楼层数
	 */
	private Integer floorQuantity;

	/**
	 * 是否有电梯(0:无,1有)
	 */
	private Boolean hasElevator;

	/**
	 * 房产性质
	 */
	private String houseNature;

	/**
	 * 备注
	 */
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Integer getCommunityId() {
		return communityId;
	}

	public void setCommunityId(Integer communityId) {
		this.communityId = communityId;
	}

	public Integer getCenterId() {
		return centerId;
	}

	public void setCenterId(Integer centerId) {
		this.centerId = centerId;
	}

	public String getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(String propertyType) {
		this.propertyType = propertyType;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	/**
	 * buildingNoType is the code that PropertyVo pairs with buildingNoTypeDesc; the label is never
	 * derived from it here.
	 */
	public String getBuildingNoType() {
		return buildingNoType;
	}

	public void setBuildingNoType(String buildingNoType) {
		this.buildingNoType = buildingNoType;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	/**
	 * floorNo is text, unlike the numeric floor counts, so nothing here checks it against
	 * floorQuantity.
	 */
	public String getFloorNo() {
		return floorNo;
	}

	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	/**
	 * floorQuantityOwn is kept apart from floorQuantity, and no check ties the two together, so
	 * either may be null or larger than the other.
	 */
	public Integer getFloorQuantityOwn() {
		return floorQuantityOwn;
	}

	public void setFloorQuantityOwn(Integer floorQuantityOwn) {
		this.floorQuantityOwn = floorQuantityOwn;
	}

	/**
	 * squareOwn and square are separate Float fields; nothing links one to the other, and either
	 * may be null.
	 */
	public Float getSquareOwn() {
		return squareOwn;
	}

	public void setSquareOwn(Float squareOwn) {
		this.squareOwn = squareOwn;
	}

	public Integer getRoomQuantityOwn() {
		return roomQuantityOwn;
	}

	public void setRoomQuantityOwn(Integer roomQuantityOwn) {
		this.roomQuantityOwn = roomQuantityOwn;
	}

	public Float getSquare() {
		return square;
	}

	public void setSquare(Float square) {
		this.square = square;
	}

	public String getTowards() {
		return towards;
	}

	public void setTowards(String towards) {
		this.towards = towards;
	}

	public String getDecorateType() {
		return decorateType;
	}

	public void setDecorateType(String decorateType) {
		this.decorateType = decorateType;
	}

	public Integer getFloorQuantity() {
		return floorQuantity;
	}

	public void setFloorQuantity(Integer floorQuantity) {
		this.floorQuantity = floorQuantity;
	}

	/**
	 * Returns null when the flag was never set, so a caller that unboxes it to boolean will throw
	 * NullPointerException; check for null first.
	 */
	public Boolean getHasElevator() {
		return hasElevator;
	}

	public void setHasElevator(Boolean hasElevator) {
		this.hasElevator = hasElevator;
	}

	public String getHouseNature() {
		return houseNature;
	}

	public void setHouseNature(String houseNature) {
		this.houseNature = houseNature;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
