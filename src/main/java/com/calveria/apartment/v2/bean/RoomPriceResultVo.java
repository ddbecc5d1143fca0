/*
 * Read-only view of a room's price figures: amounts with their display strings and charge types,
 * term limits and units, the price-record ids, and a rent range. It has getters only, and no
 * method here assigns a field. The amount fields start at 0.0, so their getters return 0.0 rather
 * than null when nothing has filled them. Every other wrapper field (terms, ids, maxRent, minRent,
 * charge types) starts as null.
 */
package com.calveria.apartment.v2.bean;

public class RoomPriceResultVo {
	
	/**
	 * Initialising these to 0.0 means callers can unbox the getter results without a null check,
	 * unlike maxRent and minRent below.
	 */
	private Double rent = 0.0;//租金费用
    private Double deposit = 0.0;//押金
    private String depositStr;//押金付款转化
    private String rentStr;//租金付款转化
    private Double serviceCharge = 0.0;//服务费
    private String wifiFeeStr;
    private String propertyFeeStr;
    private String serviceChargeStr;
    /**
     * The charge types are Integer codes, and nothing in this class maps them to meanings.
     */
    private Integer serviceChargeType;
    private Integer propertyFeeChargeType;
    private Integer wifiFeeChargeType;

    public Integer getWifiFeeChargeType() {
        return wifiFeeChargeType;
    }

    public Integer getPropertyFeeChargeType() {
        return propertyFeeChargeType;
    }

    public Integer getServiceChargeType() {
        return serviceChargeType;
    }

    public String getServiceChargeStr() {
        return serviceChargeStr;
    }

    public String getRentStr() {
        return rentStr;
    }

    public String getDepositStr() {
        return depositStr;
    }

    public String getWifiFeeStr() {
        return wifiFeeStr;
    }

    public String getPropertyFeeStr() {
        return propertyFeeStr;
    }

    public Double getRent() {
        return rent;
    }

    public Double getDeposit() {
        return deposit;
    }

    public Double getServiceCharge() {
        return serviceCharge;
    }

    public Double getEarnest() {
        return earnest;
    }

    public Double getWifiFee() {
        return wifiFee;
    }

    public Double getPropertyFee() {
        return propertyFee;
    }

    /**
     * These fields are declared after the getters that return them, but field position does not
     * affect initialisation, so they still default to 0.0.
     */
    private Double earnest = 0.0;//定金
    private Double wifiFee = 0.0;//网络费
    private Double propertyFee = 0.0; //物业费
     
    private Integer rentTerm; // 租期
    private Integer minRentTerm;//最小租期
    private Integer maxRentTerm;//最大租期
    //租期单位
    private String rentTermUnit;
    //付款周期
    private Integer payPeriod;
    //周期单位
    private String periodUnit;
    
    //公式描述
    private String rentTermDesc;
    //周期描述
    private String periodDesc;
    
    /**
     * Integer ids, unlike the String ids in RoomPricePartResultVoV2.
     */
    private Integer basePriceId;
    private Integer pricePlanId;
    private Integer priceDiscountId;
    private Integer priceSpecialId;
    private String rentType;
    private Double maxRent;
    private Double minRent;
    private String earnestStr;

	public Integer getRentTerm() {
		return rentTerm;
	}

	public Integer getMinRentTerm() {
		return minRentTerm;
	}

	public Integer getMaxRentTerm() {
		return maxRentTerm;
	}

	public String getRentTermUnit() {
		return rentTermUnit;
	}

	public Integer getPayPeriod() {
		return payPeriod;
	}

	public String getPeriodUnit() {
		return periodUnit;
	}

	public String getRentTermDesc() {
		return rentTermDesc;
	}

	public String getPeriodDesc() {
		return periodDesc;
	}

	public Integer getBasePriceId() {
		return basePriceId;
	}

	public Integer getPricePlanId() {
		return pricePlanId;
	}

	public Integer getPriceDiscountId() {
		return priceDiscountId;
	}

	public Integer getPriceSpecialId() {
		return priceSpecialId;
	}

	public String getRentType() {
		return rentType;
	}

	public Double getMaxRent() {
		return maxRent;
	}

	public Double getMinRent() {
		return minRent;
	}

	public String getEarnestStr() {
		return earnestStr;
	}
    
}
