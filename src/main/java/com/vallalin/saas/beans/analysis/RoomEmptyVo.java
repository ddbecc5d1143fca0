/*
 * Extends RoomVo with vacancy and rental history for one room: entry and rent dates, day counts, a
 * rent count, averages and an empty rate. Every figure is supplied through setters and nothing is
 * derived inside the class. Consistency between emptyDays, totalDays and emptyRate therefore
 * depends on the code that fills the object.
 */
package com.vallalin.saas.beans.analysis;

import java.sql.Date;

public class RoomEmptyVo extends RoomVo {

    /**
     * The three dates are java.sql.Date values and, like all the other fields, are null until set.
     */
    private Date createTime;

    private Date startRentTime;

    private Date rentTime;

    // 已录入系统天数
    private Integer totalDays;

    // 历史空置天数
    private Integer emptyDays;

    // 出租次数
    private Integer rentCount;

    // 平均出租天数
    private Integer averageRentDays;

    /**
     * The average amount is a Long while the average price is a Double, so the amount holds whole
     * units only, and the two are stored independently.
     */
    private Long averageRentAmount;

    // 平均价格
    private Double averageRentPrice;

    // 空置率
    private Double emptyRate;

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getStartRentTime() {
        return startRentTime;
    }

    public void setStartRentTime(Date startRentTime) {
        this.startRentTime = startRentTime;
    }

    public Date getRentTime() {
        return rentTime;
    }

    public void setRentTime(Date rentTime) {
        this.rentTime = rentTime;
    }

    public Integer getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(Integer totalDays) {
        this.totalDays = totalDays;
    }

    public Integer getEmptyDays() {
        return emptyDays;
    }

    public void setEmptyDays(Integer emptyDays) {
        this.emptyDays = emptyDays;
    }

    public Integer getRentCount() {
        return rentCount;
    }

    public void setRentCount(Integer rentCount) {
        this.rentCount = rentCount;
    }

    public Integer getAverageRentDays() {
        return averageRentDays;
    }

    public void setAverageRentDays(Integer averageRentDays) {
        this.averageRentDays = averageRentDays;
    }

    public Long getAverageRentAmount() {
        return averageRentAmount;
    }

    public void setAverageRentAmount(Long averageRentAmount) {
        this.averageRentAmount = averageRentAmount;
    }

    public Double getAverageRentPrice() {
        return averageRentPrice;
    }

    public void setAverageRentPrice(Double averageRentPrice) {
        this.averageRentPrice = averageRentPrice;
    }

    public Double getEmptyRate() {
        return emptyRate;
    }

    public void setEmptyRate(Double emptyRate) {
        this.emptyRate = emptyRate;
    }

}
