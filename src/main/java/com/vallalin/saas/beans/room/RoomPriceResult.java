/*
 * Describes one pricing option: rent-term bounds and term, pay period and its unit, the ids of the
 * base price, plan, discount and special records, rent type and earnest. Price totals and deposits
 * are each held both as a list and as a map keyed by String. Nothing here fills the maps from the
 * lists, so each is set separately. compareTo orders options by pay period, but only among options
 * with the same period unit.
 */
package com.vallalin.saas.beans.room;

import java.util.List;
import java.util.Map;

public class RoomPriceResult implements Comparable<RoomPriceResult>{
    private Integer minRentTerm;
    private Integer maxRentTerm;
    /**
     * A separate reference from pricesMap; a change to one is not reflected in the other.
     */
    private List<RoomPriceTotalVo> prices;
    private Map<String,RoomPriceTotalVo> pricesMap;
    private List<RoomDepositVo> deposities;
    private Map<String,RoomDepositVo> depositiesMap;
    private String rentTermDesc;
    private String periodDesc;
    private Integer rentTerm;
    private String rentTermUnit;
    private Integer payPeriod;
    private String periodUnit;
    private Integer basePriceId;
    private Integer pricePlanId;
    private Integer priceDiscountId;
    private Integer priceSpecialId;
    private String rentType;
    /**
     * Long here, while RoomPriceResultVo holds earnest as a Double.
     */
    private Long earnest;

    public Map<String, RoomPriceTotalVo> getPricesMap() {
	    return pricesMap;
    }

    public Map<String, RoomDepositVo> getDepositiesMap() {
	    return depositiesMap;
    }

    public void setPricesMap(Map<String, RoomPriceTotalVo> pricesMap) {
	    this.pricesMap = pricesMap;
    }

    public void setDepositiesMap(Map<String, RoomDepositVo> depositiesMap) {
	    this.depositiesMap = depositiesMap;
    }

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

    public List<RoomPriceTotalVo> getPrices() {
	    return prices;
    }

    public void setPrices(List<RoomPriceTotalVo> prices) {
	    this.prices = prices;
    }

    public List<RoomDepositVo> getDeposities() {
	    return deposities;
    }

    public void setDeposities(List<RoomDepositVo> deposities) {
	    this.deposities = deposities;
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

    public Long getEarnest() {
        return earnest;
    }

    public void setEarnest(Long earnest) {
        this.earnest = earnest;
    }

    /**
     * Sorts by pay period only within one period unit; options with different units count as
     * equal.
     */
    @Override
    public int compareTo(RoomPriceResult result) {
        // When the units match, the result is this payPeriod minus the other's: 3 against 1 gives
        // 2, so the period-1 option sorts first. When the units differ, the result is 0 whatever
        // the periods are. A null periodUnit on this object throws NullPointerException, and so
        // does a null payPeriod on either side once the units match, because of unboxing.
        return this.periodUnit.equals(result.getPeriodUnit())?this.getPayPeriod()-result.getPayPeriod():0;
    }
}
