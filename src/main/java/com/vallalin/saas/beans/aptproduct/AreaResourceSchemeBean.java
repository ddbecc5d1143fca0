/*
 * Carries one resource pricing row for an area: a bill subject id and name, price, measurement and
 * meter ids with a measurement name, a loss value, a base price, a billing cycle id, and an
 * apportion id and name. It only stores values. Each getter returns what its setter was given,
 * with no checks and no derived fields.
 */
package com.vallalin.saas.beans.aptproduct;

public class AreaResourceSchemeBean {
	/**
	 * 楼栋ID或楼层ID
	 */
	private Integer areaId;
	private Integer id;
	/**
	 * The bill subject id is held as a String, unlike the Integer ids around it, so compare it
	 * with equals rather than numerically.
	 */
	private String subBilSubjectId;
	private String subBilSubjectName;
	private Integer priceId;
	private Integer measurementId;
	private Integer meterId;
	private String measurementName;
	/**
	 * loss is an Integer and basePrice a Double; nothing here bounds either one or ties them to
	 * each other.
	 */
	private Integer loss;
	private Double basePrice;
	/**
	 * All fields are wrapper types, so any field left unset reads back as null rather than 0.
	 */
	private Integer billingCycleId;
	private Integer apportionId;
	private String apportionName;
	
	
	public Integer getAreaId() {
		return areaId;
	}
	public void setAreaId(Integer areaId) {
		this.areaId = areaId;
	}
	public String getSubBilSubjectId() {
		return subBilSubjectId;
	}
	public void setSubBilSubjectId(String subBilSubjectId) {
		this.subBilSubjectId = subBilSubjectId;
	}
	public Integer getMeasurementId() {
		return measurementId;
	}
	public void setMeasurementId(Integer measurementId) {
		this.measurementId = measurementId;
	}
	public String getMeasurementName() {
		return measurementName;
	}
	public void setMeasurementName(String measurementName) {
		this.measurementName = measurementName;
	}
	public String getSubBilSubjectName() {
		return subBilSubjectName;
	}
	public void setSubBilSubjectName(String subBilSubjectName) {
		this.subBilSubjectName = subBilSubjectName;
	}
	public Integer getLoss() {
		return loss;
	}
	public void setLoss(Integer loss) {
		this.loss = loss;
	}
	public Double getBasePrice() {
		return basePrice;
	}
	public void setBasePrice(Double basePrice) {
		this.basePrice = basePrice;
	}
	public Integer getBillingCycleId() {
		return billingCycleId;
	}
	public void setBillingCycleId(Integer billingCycleId) {
		this.billingCycleId = billingCycleId;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMeterId() {
		return meterId;
	}
	public void setMeterId(Integer meterId) {
		this.meterId = meterId;
	}
	public Integer getPriceId() {
		return priceId;
	}
	public void setPriceId(Integer priceId) {
		this.priceId = priceId;
	}
	public Integer getApportionId() {
		return apportionId;
	}
	public void setApportionId(Integer apportionId) {
		this.apportionId = apportionId;
	}
	public String getApportionName() {
		return apportionName;
	}
	public void setApportionName(String apportionName) {
		this.apportionName = apportionName;
	}
	
}
