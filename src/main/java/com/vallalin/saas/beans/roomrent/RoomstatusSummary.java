/*
 * Per-organisation tally of rooms by status, keyed by orgId and orgName, with a total, one count
 * per status and a rent rate. Every field is boxed and starts as null. The class keeps no link
 * between the fields, so whoever fills the bean must set each value.
 */
package com.vallalin.saas.beans.roomrent;

public class RoomstatusSummary {

	private Integer orgId;
	private String orgName;
	/**
	 * Stored independently of the status counts. Nothing here checks that the counts add up to
	 * this total.
	 */
	private Integer totalCount;
	private Integer installingCount;//装修中
	private Integer installedCount;//白坯房
	private Integer vacantCount;//空房
	private Integer rentoutCount;//可租房
	private Integer occupyForRentCount;//整租占用
	/**
	 * These two counts carry no label here. Like the others, they are plain nullable values with
	 * no range check.
	 */
	private Integer holderStopCount;
	private Integer businessStopCount;
	/**
	 * Stored exactly as given. The class neither computes it from the counts nor rounds or bounds
	 * it.
	 */
	private Double rentRate;
	
	public Integer getOrgId() {
		return orgId;
	}
	public void setOrgId(Integer orgId) {
		this.orgId = orgId;
	}
	public String getOrgName() {
		return orgName;
	}
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}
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
	public Double getRentRate() {
		return rentRate;
	}
	public void setRentRate(Double rentRate) {
		this.rentRate = rentRate;
	}
	
}
