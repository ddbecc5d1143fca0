/*
 * Describes one room's energy and power readings, located by community, building, unit, floor and
 * room, plus a status code and its description. The compareTo method gives a fixed sort order that
 * groups rooms by location from community down to room, then breaks ties by energy and power. The
 * status fields are carried for display but take no part in ordering.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;

public class EnergyRoomSummaryVo implements  Comparable<EnergyRoomSummaryVo>{

    public EnergyRoomSummaryVo() {
    }

    /**
     * All fields start null and are set one by one; compareTo treats null as lower than any set
     * value for each of its seven keys.
     */
    private  String communityName;
    private String buildingNo;
    private String unitNo;
    private String floor;
    private String room;
    private BigDecimal energy;
    private BigDecimal power;
    private  String roomStatus;
    private String roomStatusDesc;

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(String buildingNo) {
        this.buildingNo = buildingNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public BigDecimal getEnergy() {
        return energy;
    }

    public void setEnergy(BigDecimal energy) {
        this.energy = energy;
    }

    public BigDecimal getPower() {
        return power;
    }

    public void setPower(BigDecimal power) {
        this.power = power;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getRoomStatusDesc() {
        return roomStatusDesc;
    }

    public void setRoomStatusDesc(String roomStatusDesc) {
        this.roomStatusDesc = roomStatusDesc;
    }

    /**
     * Walks the keys in order and returns at the first one that differs; each string key compares
     * lexicographically, so building "10" sorts before building "9", and a null key sorts ahead of
     * a set one.
     */
    @Override
    public int compareTo(EnergyRoomSummaryVo o) {
        if(o!=null){
            if(this.communityName==null){
                if(o.getCommunityName()!=null){
                    return -1;
                }
            }else{
                if(o.getCommunityName()==null){
                    return 1;
                }else if(!this.communityName.equals(o.getCommunityName())){
                    return this.communityName.compareTo(o.getCommunityName());
                }
            }
            // Reached only when community names match or are both null; the same pattern then
            // repeats for building, unit, floor and room, each consulted only after all earlier
            // keys tie.
            if(this.buildingNo==null){
                if(o.getBuildingNo()!=null){
                    return -1;
                }
            }else{
                if(o.getBuildingNo()==null){
                    return 1;
                }else if(!this.buildingNo.equals(o.getBuildingNo())){
                    return this.buildingNo.compareTo(o.getBuildingNo());
                }
            }
            if(this.unitNo==null){
                if(o.getUnitNo()!=null){
                    return -1;
                }
            }else{
                if(o.getUnitNo()==null){
                    return 1;
                }else if(!this.unitNo.equals(o.getUnitNo())){
                    return this.unitNo.compareTo(o.getUnitNo());
                }
            }
            if(this.floor==null){
                if(o.getFloor()!=null){
                    return -1;
                }
            }else{
                if(o.getFloor()==null){
                    return 1;
                }else if(!this.floor.equals(o.getFloor())){
                    return this.floor.compareTo(o.getFloor());
                }
            }
            if(this.room==null){
                if(o.getRoom()!=null){
                    return -1;
                }
            }else{
                if(o.getRoom()==null){
                    return 1;
                }else if(!this.room.equals(o.getRoom())){
                    return this.room.compareTo(o.getRoom());
                }
            }
            // Numeric keys follow the location keys, so two entries with identical location keys
            // order by energy, then by power.
            if(this.energy==null){
                if(o.getEnergy()!=null){
                    return -1;
                }
            }else{
                if(o.getEnergy()==null){
                    // BigDecimal.equals is scale-sensitive while compareTo is not, so energy is
                    // tested with compareTo and 1.0 against 1.00 goes on to compare power.
                    return 1;
                }else if(this.energy.compareTo(o.getEnergy())!=0){
                    return this.energy.compareTo(o.getEnergy());
                }
            }
            // Power is first tested with equals, but a pair such as 1.0 and 1.00 then reaches
            // compareTo, which returns 0, so the result still treats them as tied.
            if(this.power==null){
                if(o.getPower()!=null){
                    return -1;
                }
            }else{
                if(o.getPower()==null){
                    return 1;
                }else if(!this.power.equals(o.getPower())){
                    return this.power.compareTo(o.getPower());
                }
            }
            // Zero means all seven keys tie; rooms that differ only in roomStatus or
            // roomStatusDesc compare as equal.
            return 0;
        }
        // A null argument gives 1, placing this object after it.
        return 1;
    }

}
