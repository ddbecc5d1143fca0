/*
 * Bundles the data used before booking a room: the minimum and maximum rent term with a unit
 * string, a start and end date, and two price lists, one of RoomPriceResultVo entries and a
 * grouped one of RoomPricePartResultVo entries. Every field is a reference with no initial value,
 * so each getter returns null until its setter has been called. No setter checks that minRentTerm
 * is at most maxRentTerm or that startTime comes before endTime.
 */
package com.vallalin.saas.beans.roomrent;

import com.vallalin.saas.beans.room.RoomPricePartResultVo;
import com.vallalin.saas.beans.room.RoomPriceResultVo;

import java.util.Date;
import java.util.List;

public class PrepareBookData {

    private Integer minRentTerm;
    private Integer maxRentTerm;
    /**
     * Date is mutable and the setters keep the reference they are given. Changing that Date object
     * afterwards also changes what getStartTime and getEndTime return.
     */
    private Date startTime;
    private Date endTime;
    private String rentTermUnit;
    /**
     * priceList and priceListGrouped are set independently. Nothing here derives one from the
     * other, so whoever fills them must keep them consistent.
     */
    private List<RoomPriceResultVo> priceList;
    private List<RoomPricePartResultVo> priceListGrouped;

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
