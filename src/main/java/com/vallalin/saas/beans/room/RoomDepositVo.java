/*
 * Carries one deposit line: its subject, amount, a price id, creator, creation time, an enable
 * flag, a rent type, a ratio, a type and paired min/max bounds. Every member is a plain getter or
 * setter with no checks, so nulls and inverted bounds pass through unchanged. Amounts are Double,
 * so sums built from them carry binary floating-point rounding.
 */
package com.vallalin.saas.beans.room;

import java.util.Date;

public class RoomDepositVo {

    private Integer id;
    /**
     * Integer id of a price record; only the id is held here, not the record itself.
     */
    private Integer priceId;
    private String depositSubject;
    private Double amt;
    private Integer createrId;
    private Date createTime;
    private Integer enable;

    /**
     * No field in this class has a default value, so each getter returns null until its setter is
     * called.
     */
    private String rentType;
    /**
     * minSpecial and maxSpecial are Integer, while their amounts minSpecialAmt and maxSpecialAmt
     * are Double. Nothing here checks that each min is at most its max.
     */
    private Integer minSpecial;
    private Integer maxSpecial;
    private Double minSpecialAmt;
    private Double maxSpecialAmt;
    private Double actualPriceSum;
    /**
     * Integer, so only whole-number ratios can be held.
     */
    private Integer ratio;
    private String type;
    /**
     * This pair is Double, while minSpecial and maxSpecial are Integer, so moving values between
     * the two pairs needs a conversion.
     */
    private Double  minFixedSpecial;
    private Double  maxFixedSpecial;

    public Integer getRatio() {
	    return ratio;
    }

    public void setRatio(Integer ratio) {
	    this.ratio = ratio;
    }

    public String getType() {
	    return type;
    }

    public void setType(String type) {
	    this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDepositSubject() {
        return depositSubject;
    }

    public void setDepositSubject(String depositSubject) {
        this.depositSubject = depositSubject;
    }

    public Double getAmt() {
        return amt;
    }

    public void setAmt(Double amt) {
        this.amt = amt;
    }

    public Integer getPriceId() {
        return priceId;
    }

    public void setPriceId(Integer priceId) {
        this.priceId = priceId;
    }

    public Integer getCreaterId() {
        return createrId;
    }

    public void setCreaterId(Integer createrId) {
        this.createrId = createrId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public Integer getMinSpecial() {
        return minSpecial;
    }

    public void setMinSpecial(Integer minSpecial) {
        this.minSpecial = minSpecial;
    }

    public Integer getMaxSpecial() {
        return maxSpecial;
    }

    public void setMaxSpecial(Integer maxSpecial) {
        this.maxSpecial = maxSpecial;
    }

    public Double getMinSpecialAmt() {
        return minSpecialAmt;
    }

    public void setMinSpecialAmt(Double minSpecialAmt) {
        this.minSpecialAmt = minSpecialAmt;
    }

    public Double getMaxSpecialAmt() {
        return maxSpecialAmt;
    }

    public void setMaxSpecialAmt(Double maxSpecialAmt) {
        this.maxSpecialAmt = maxSpecialAmt;
    }

    public Double getActualPriceSum() {
        return actualPriceSum;
    }

    public void setActualPriceSum(Double actualPriceSum) {
        this.actualPriceSum = actualPriceSum;
    }

	public Double getMinFixedSpecial() {
		return minFixedSpecial;
	}

	public Double getMaxFixedSpecial() {
		return maxFixedSpecial;
	}

	public void setMinFixedSpecial(Double minFixedSpecial) {
		this.minFixedSpecial = minFixedSpecial;
	}

	public void setMaxFixedSpecial(Double maxFixedSpecial) {
		this.maxFixedSpecial = maxFixedSpecial;
	}
}
