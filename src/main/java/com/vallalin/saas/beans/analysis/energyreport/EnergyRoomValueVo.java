/*
 * Pairs a single numeric value with a room location given by community, building, unit, floor and
 * room. Its ordering ranks entries by value from largest to smallest, places entries that lack a
 * value last, and uses the location only to break ties. Sorting a list of these therefore yields a
 * top-down ranking of rooms by value.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.math.BigDecimal;

public class EnergyRoomValueVo  implements  Comparable<EnergyRoomValueVo>{
    public EnergyRoomValueVo() {
    }

    private String communityName;
    private String buildingNo;
    private String unitNo;
    private String floor;
    private String room;
    private BigDecimal value;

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

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    /**
     * Returns at the first key that differs, value first, then the location keys in the order
     * community, building, unit, floor, room.
     */
    @Override
    public int compareTo(EnergyRoomValueVo o) {
        if(o!=null){
            // Nulls go the opposite way from the location keys: a null value returns 1 against a
            // set one, so values 5, null and 3 sort as 5, 3, null.
            if(this.value==null){
                if(o.getValue()!=null){
                    return 1;
                }
            }else{
                if(o.getValue()==null){
                    return -1;
                }else if(this.value.compareTo(o.getValue())!=0){
                    // Operands are swapped to get descending order: a value of 5 sorts before 3.
                    // 2.0 and 2.00 count as equal here, so the location keys decide their order.
                    return o.getValue().compareTo(this.value);
                }
            }
            // Location keys ascend lexicographically with null first and are reached only when
            // both values tie or are both null, e.g. two rooms at 4 order by community name, and
            // unit "10" sorts before unit "2".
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

            // Zero means the value and all five location keys tie.
            return 0;
        }
        // A null argument gives 1, so this entry sorts after it.
        return 1;
    }
}
