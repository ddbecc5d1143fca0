/*
 * Holds one pricing option for a room: the rent and deposit breakdowns as lists of
 * RoomPriceDetailVo, the earnest amounts and text, the rent-term limits and units, and the ids of
 * the price records behind the option. Instances are carried in the data list of
 * RoomPriceResultVoV2, which also has its own overall term limits. Every field is read and written
 * only through a plain getter and setter. None of them checks its input, so nulls, empty lists and
 * any int value are stored and returned unchanged.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class RoomPricePartResultVoV2 {

    /**
     * Each list is returned by reference, so a caller that changes the returned list changes this
     * object's content.
     */
    private List<RoomPriceDetailVo> prices;//房租列表

    private List<RoomPriceDetailVo> deposities;//押金转花列表

    /**
     * The earnest and the discounted earnest are separate plain ints, and nothing here derives one
     * from the other or keeps disEarnest at or below earnest.
     */
    private int earnest;//定金

    private int disEarnest;//优惠后定金

    private String earnestSubject;//定金类型

    private String strEarnest;//定金描述

    /**
     * The term is kept as text, while its bounds below are ints that default to 0 when unset, so a
     * bound of 0 cannot be told apart from a missing value.
     */
    private String rentTerm;//租期：整月、短租，长租，根据不同的情况进行变化

    private int minRentTerm;//最小租期

    private int maxRentTerm;//最大租期
    /**
     * These ids are Strings here, while RoomPriceResultVo keeps the same four ids as Integer, so
     * moving values between the two types needs a conversion.
     */
    private String basePriceId;
    private String pricePlanId;
    private String priceDiscountId;
    private String priceSpecialId;

    /**
     * Kept as a String, while RoomPriceResultVoV2 keeps its own minReletRentTerm as an int.
     */
    private String minReletRentTerm;//续租的最小单位


    private int payPeriod;//付款周期

    private String rentTermDesc; //月度desc

    private String rentTermUnit;//租期单位

    private String periodUnit; //周期单位

    private String periodDesc; //周期desc

    private String rentType; //公式类型

    public List<RoomPriceDetailVo> getPrices() {
        return prices;
    }

    public void setPrices(List<RoomPriceDetailVo> prices) {
        this.prices = prices;
    }

    public List<RoomPriceDetailVo> getDeposities() {
        return deposities;
    }

    public void setDeposities(List<RoomPriceDetailVo> deposities) {
        this.deposities = deposities;
    }


    public int getEarnest() {
        return earnest;
    }

    public void setEarnest(int earnest) {
        this.earnest = earnest;
    }

    public int getDisEarnest() {
        return disEarnest;
    }

    public void setDisEarnest(int disEarnest) {
        this.disEarnest = disEarnest;
    }

    public String getEarnestSubject() {
        return earnestSubject;
    }

    public void setEarnestSubject(String earnestSubject) {
        this.earnestSubject = earnestSubject;
    }

    public String getStrEarnest() {
        return strEarnest;
    }

    public void setStrEarnest(String strEarnest) {
        this.strEarnest = strEarnest;
    }


    public String getRentTerm() {
        return rentTerm;
    }

    public void setRentTerm(String rentTerm) {
        this.rentTerm = rentTerm;
    }

    public int getMinRentTerm() {
        return minRentTerm;
    }

    public void setMinRentTerm(int minRentTerm) {
        this.minRentTerm = minRentTerm;
    }

    public int getMaxRentTerm() {
        return maxRentTerm;
    }

    public void setMaxRentTerm(int maxRentTerm) {
        this.maxRentTerm = maxRentTerm;
    }

    public String getMinReletRentTerm() {
        return minReletRentTerm;
    }

    public void setMinReletRentTerm(String minReletRentTerm) {
        this.minReletRentTerm = minReletRentTerm;
    }

    public String getRentTermUnit() {
        return rentTermUnit;
    }

    public void setRentTermUnit(String rentTermUnit) {
        this.rentTermUnit = rentTermUnit;
    }

    public int getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(int payPeriod) {
        this.payPeriod = payPeriod;
    }

    public String getPeriodUnit() {
        return periodUnit;
    }

    public void setPeriodUnit(String periodUnit) {
        this.periodUnit = periodUnit;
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

    public String getRentType() {
        return rentType;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public String getBasePriceId() {
        return basePriceId;
    }

    public void setBasePriceId(String basePriceId) {
        this.basePriceId = basePriceId;
    }

    public String getPricePlanId() {
        return pricePlanId;
    }

    public void setPricePlanId(String pricePlanId) {
        this.pricePlanId = pricePlanId;
    }

    public String getPriceDiscountId() {
        return priceDiscountId;
    }

    public void setPriceDiscountId(String priceDiscountId) {
        this.priceDiscountId = priceDiscountId;
    }

    public String getPriceSpecialId() {
        return priceSpecialId;
    }

    public void setPriceSpecialId(String priceSpecialId) {
        this.priceSpecialId = priceSpecialId;
    }
}
