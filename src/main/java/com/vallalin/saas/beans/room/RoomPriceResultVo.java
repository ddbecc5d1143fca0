/*
 * Flat view of one pricing option with its money amounts: rent, deposit, service charge, earnest,
 * wifi fee and property fee, plus a minimum and maximum rent. It also carries the term, period,
 * rent type and source record ids. The six fee fields start at 0.0, so any not set read as zero,
 * whereas minRent and maxRent start null. All members are plain accessors with no checks.
 */
package com.vallalin.saas.beans.room;

public class RoomPriceResultVo {
	private Integer minRentTerm;
	private Integer maxRentTerm;
	private String rentTermDesc;
	private String periodDesc;
	private Integer rentTerm;
	private String rentTermUnit;
	private Integer payPeriod;
	private String periodUnit;
	/**
	 * Starting at 0.0 lets these amounts be added without a null check, unless a caller sets null
	 * explicitly.
	 */
	private Double rent=0.0;
	private Double deposit=0.0;
	private Double serviceCharge=0.0;
	/**
	 * Double here, while RoomPriceResult keeps earnest as a Long, so copying between the two needs
	 * a conversion.
	 */
	private Double earnest=0.0;
	private Integer basePriceId;
	private Integer pricePlanId;
	private Integer priceDiscountId;
	private Integer priceSpecialId;
	private String rentType;
	/**
	 * No default, unlike the fees above, so these read null until set, and unboxing them in
	 * arithmetic throws NullPointerException.
	 */
	private Double maxRent;
	private Double minRent;
	private Double wifiFee=0.0;
	private Double propertyFee=0.0;

	public Integer getMinRentTerm() {
		return minRentTerm;
	}

	public Integer getMaxRentTerm() {
		return maxRentTerm;
	}

	public void setMinRentTerm(Integer minRentTerm) {
		this.minRentTerm = minRentTerm;
	}

	public void setMaxRentTerm(Integer maxRentTerm) {
		this.maxRentTerm = maxRentTerm;
	}

	public String getRentTermDesc() {
		return rentTermDesc;
	}
	public void setRentTermDesc(String rentTermDesc) {
		this.rentTermDesc = rentTermDesc;
	}
	public String getPeriodDesc() {
		return periodDesc;
	}
	public void setPeriodDesc(String periodDesc) {
		this.periodDesc = periodDesc;
	}
	public Integer getRentTerm() {
		return rentTerm;
	}
	public void setRentTerm(Integer rentTerm) {
		this.rentTerm = rentTerm;
	}
	public String getRentTermUnit() {
		return rentTermUnit;
	}
	public void setRentTermUnit(String rentTermUnit) {
		this.rentTermUnit = rentTermUnit;
	}
	public Integer getPayPeriod() {
		return payPeriod;
	}
	public void setPayPeriod(Integer payPeriod) {
		this.payPeriod = payPeriod;
	}
	public String getPeriodUnit() {
		return periodUnit;
	}
	public void setPeriodUnit(String periodUnit) {
		this.periodUnit = periodUnit;
	}
	public Double getRent() {
		return rent;
	}
	public void setRent(Double rent) {
		this.rent = rent;
	}
	public Double getDeposit() {
		return deposit;
	}
	public void setDeposit(Double deposit) {
		this.deposit = deposit;
	}
	public Double getServiceCharge() {
		return serviceCharge;
	}
	public void setServiceCharge(Double serviceCharge) {
		this.serviceCharge = serviceCharge;
	}
	public Double getEarnest() {
		return earnest;
	}
	public void setEarnest(Double earnest) {
		this.earnest = earnest;
	}
	public Integer getBasePriceId() {
		return basePriceId;
	}
	public void setBasePriceId(Integer basePriceId) {
		this.basePriceId = basePriceId;
	}
	public Integer getPricePlanId() {
		return pricePlanId;
	}
	public void setPricePlanId(Integer pricePlanId) {
		this.pricePlanId = pricePlanId;
	}
	public Integer getPriceDiscountId() {
		return priceDiscountId;
	}
	public void setPriceDiscountId(Integer priceDiscountId) {
		this.priceDiscountId = priceDiscountId;
	}
	public Integer getPriceSpecialId() {
		return priceSpecialId;
	}
	public void setPriceSpecialId(Integer priceSpecialId) {
		this.priceSpecialId = priceSpecialId;
	}

	public String getRentType() {
		return rentType;
	}

	public void setRentType(String rentType) {
		this.rentType = rentType;
	}

	public Double getMaxRent() {
		return maxRent;
	}

    public void setMaxRent(Double maxRent) {
        this.maxRent = maxRent;
    }

	public Double getMinRent() {
		return minRent;
	}

    public void setMinRent(Double minRent) {
        this.minRent = minRent;
    }

	public Double getWifiFee() {
		return wifiFee;
	}

	public void setWifiFee(Double wifiFee) {
		this.wifiFee = wifiFee;
	}

	public Double getPropertyFee() {
		return propertyFee;
	}

	public void setPropertyFee(Double propertyFee) {
		this.propertyFee = propertyFee;
	}
}
