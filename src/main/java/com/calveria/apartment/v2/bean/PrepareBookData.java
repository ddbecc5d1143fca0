/*
 * Gathers what a booking screen needs before a room is booked: a start and end date, the room's
 * prices in three list forms, and the allowed rent-term range with its unit. It only stores
 * values, so nothing here checks that start precedes end or that the minimum term is below the
 * maximum.
 */
package com.calveria.apartment.v2.bean;

import java.util.Date;
import java.util.List;

public class PrepareBookData {


    private Date startTime;

    private Date endTime;

    /**
     * Flat price list. priceListGrouped holds items of the same type split into rent-term ranges,
     * and each range carries its own bounds and item list.
     */
    private List<RoomPriceResultVo> priceList;

    private List<RoomPricePartResultVo> priceListGrouped;

    private List<RoomPriceResultVoV2> groupedDynamicPriceList;

    /**
     * Bounds of the rent term, counted in the unit named by rentTermUnit. Both are null until set.
     */
    private Integer minRentTerm;

    private Integer maxRentTerm;

    //日或月
    private String rentTermUnit;

    public List<RoomPriceResultVoV2> getGroupedDynamicPriceList() {
        return groupedDynamicPriceList;
    }

    public void setGroupedDynamicPriceList(List<RoomPriceResultVoV2> groupedDynamicPriceList) {
        this.groupedDynamicPriceList = groupedDynamicPriceList;
    }

    public Integer getMinRentTerm() {
        return minRentTerm;
    }

    public void setMinRentTerm(Integer minRentTerm) {
        this.minRentTerm = minRentTerm;
    }

    public Integer getMaxRentTerm() {
        return maxRentTerm;
    }

    public void setMaxRentTerm(Integer maxRentTerm) {
        this.maxRentTerm = maxRentTerm;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public List<RoomPriceResultVo> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<RoomPriceResultVo> priceList) {
        this.priceList = priceList;
    }

    public String getRentTermUnit() {
        return rentTermUnit;
    }

    public void setRentTermUnit(String rentTermUnit) {
        this.rentTermUnit = rentTermUnit;
    }

    public List<RoomPricePartResultVo> getPriceListGrouped() {
        return priceListGrouped;
    }

    public void setPriceListGrouped(List<RoomPricePartResultVo> priceListGrouped) {
        this.priceListGrouped = priceListGrouped;
    }
}
