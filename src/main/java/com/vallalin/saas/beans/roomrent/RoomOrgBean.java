/*
 * Summarises the rooms of one organisation, identified by orgId and entCode, with a name and an
 * address. It holds a total, counts by installation stage, counts by rental state, counts for two
 * kinds of stop, and the actual rentable and rented totals. The counts are stored independently:
 * no method derives one from another or checks that the parts add up to totalCount. Any ratio must
 * therefore be worked out by the caller.
 */
package com.vallalin.saas.beans.roomrent;

public class RoomOrgBean {
	
	//组织id
	private Integer orgId;
	//企业编码
	private String entCode;
	//组织名字
	private String orgName;
	//地点
	private String address;
	//总房间数量
	private Integer totalCount;
	//安装中数量
	private Integer installingCount;
	//安装完成数量
	private Integer installedCount;
	//未出租数量
	private Integer vacantCount;
	//已出租数量
	private Integer rentoutCount;
	//预订中的数量
	private Integer occupyForRentCount;
	//停止接单数量
	private Integer holderStopCount;
	//停止出租数量
	private Integer businessStopCount;
	//组织关联的实际可以用于出租的房间数量
	private Integer actualTotalCount;
	//组织关联的实际已出租的房间数量
	private Integer actualRenoutCount;
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public String getEntCode() {
		return entCode;
	}
	public void setEntCode(String entCode) {
		this.entCode = entCode;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * totalCount is set on its own and is not tied to actualTotalCount, so the two can differ.
	 */
	public Integer getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}
	public Integer getInstallingCount() {
		return installingCount;
	}
	public void setInstallingCount(Integer installingCount) {
		this.installingCount = installingCount;
	}
	public Integer getInstalledCount() {
		return installedCount;
	}
	public void setInstalledCount(Integer installedCount) {
		this.installedCount = installedCount;
	}
	public Integer getVacantCount() {
		return vacantCount;
	}
	public void setVacantCount(Integer vacantCount) {
		this.vacantCount = vacantCount;
	}

	public Integer getRentoutCount() {
		return rentoutCount;
	}

	public void setRentoutCount(Integer rentoutCount) {
		this.rentoutCount = rentoutCount;
	}

	public Integer getOccupyForRentCount() {
		return occupyForRentCount;
	}

	public void setOccupyForRentCount(Integer occupyForRentCount) {
		this.occupyForRentCount = occupyForRentCount;
	}

	public Integer getHolderStopCount() {
		return holderStopCount;
	}

	public void setHolderStopCount(Integer holderStopCount) {
		this.holderStopCount = holderStopCount;
	}

	public Integer getBusinessStopCount() {
		return businessStopCount;
	}

	public void setBusinessStopCount(Integer businessStopCount) {
		this.businessStopCount = businessStopCount;
	}

	public Integer getActualTotalCount() {
		return actualTotalCount;
	}

	public void setActualTotalCount(Integer actualTotalCount) {
		this.actualTotalCount = actualTotalCount;
	}

	/**
	 * actualRenoutCount and actualTotalCount are nullable wrappers. For a ratio, convert them to a
	 * floating type first: 30 / 40 with int values gives 0, while 30.0 / 40 gives 0.75. A zero
	 * actualTotalCount makes integer division throw ArithmeticException and floating division
	 * return Infinity or NaN.
	 */
	public Integer getActualRenoutCount() {
		return actualRenoutCount;
	}

	public void setActualRenoutCount(Integer actualRenoutCount) {
		this.actualRenoutCount = actualRenoutCount;
	}
}
