/*
 * Groups a series of time-stamped values under one type, and sorts the groups by type name alone.
 */
package com.vallalin.saas.beans.analysis.energyreport;

import java.util.ArrayList;
import java.util.List;

public class ItemEnergyValuesVo implements  Comparable<ItemEnergyValuesVo> {
    private String type; //能耗类型,

    /**
     * Starts empty so addValue works at once; setValues swaps in the caller's list, and a null
     * there makes a later addValue throw NullPointerException.
     */
    private List<EnergyTimeValueVo> values=new ArrayList<EnergyTimeValueVo>();



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<EnergyTimeValueVo> getValues() {
        return values;
    }

    public void setValues(List<EnergyTimeValueVo> values) {
        this.values = values;
    }

    public void addValue(EnergyTimeValueVo vo){
        this.values.add(vo);
    }

    /**
     * Lexicographic on type with null first and 1 for a null argument; the values list never
     * affects the order.
     */
    @Override
    public int compareTo(ItemEnergyValuesVo o) {
        if(o!=null){
            if(this.type==null){
                if(o.getType()!=null){
                    return -1;
                }
            }else{
                if(o.getType()==null){
                    return 1;
                }else if(!this.type.equals(o.getType())){
                    return this.type.compareTo(o.getType());
                }
            }
            return 0;
        }
        return 1;
    }
}
