/*
 * Holds one reporting period, bounded by start and end time strings, together with the room
 * entries that belong to it and running energy and fee totals. Callers feed rooms in through
 * addRoomDetail, which updates both totals as each room is appended, so the totals match the list
 * only when every room goes through that method. Periods order themselves by start time alone, so
 * a list of them sorts chronologically when the time strings share one fixed format.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EnergyPropertyReportDetailVo implements Comparable<EnergyPropertyReportDetailVo> {

    private String startTime;

    private String endTime;

    private BigDecimal totalEnergy=BigDecimal.ZERO;

    private BigDecimal totalFee=BigDecimal.ZERO;

    private List<EnergyPropertyReportRoomDetailVo> roomDetails=new ArrayList<EnergyPropertyReportRoomDetailVo>();

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getTotalEnergy() {
        return totalEnergy;
    }

    public BigDecimal getTotalFee() {
        return totalFee;
    }

    /**
     * Returns the live list, so adding to it directly leaves totalEnergy and totalFee unchanged.
     */
    public List<EnergyPropertyReportRoomDetailVo> getRoomDetails() {
        return roomDetails;
    }

    /**
     * A null room is ignored; a room with a null energy or fee is still listed but adds nothing to
     * that total, e.g. rooms with energy 3 and null give two entries and a totalEnergy of 3.
     */
    public void addRoomDetail(EnergyPropertyReportRoomDetailVo roomDetail){
        if(roomDetail!=null){

            if(roomDetail.getEnergy()!=null){
                this.totalEnergy=this.totalEnergy.add(roomDetail.getEnergy());
            }
            if(roomDetail.getFee()!=null){
                this.totalFee=this.totalFee.add(roomDetail.getFee());
            }
            this.roomDetails.add(roomDetail);
        }
    }

    /**
     * Compares start times as plain strings, so "10" sorts before "9"; a null start time sorts
     * first, equal start times give 0 whatever the rooms, and a null argument gives 1.
     */
    @Override
    public int compareTo(EnergyPropertyReportDetailVo o) {
        if (o != null) {
            if (startTime == null) {
                if (o.getStartTime() != null) {
                    return -1;
                }
            } else {
                if (o.getStartTime() == null) {
                    return 1;
                } else if (!startTime.equals(o.getStartTime())) {
                    return startTime.compareTo(o.getStartTime());
                }
            }
            return 0;
        } else {
            return 1;
        }
    }
}
