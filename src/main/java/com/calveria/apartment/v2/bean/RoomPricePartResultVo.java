/*
 * Groups price items that share one rent-term range, given by a numeric minimum and maximum term,
 * with the items held in data.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class RoomPricePartResultVo {

    //数字类型的起始
    private Integer minRentTerm;
    //数字类型的结束
    private Integer maxRentTerm;

    /**
     * Items belonging to this range; null until setData is called.
     */
    private List<RoomPriceResultVo> data;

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

    public List<RoomPriceResultVo> getData() {
        return data;
    }

    public void setData(List<RoomPriceResultVo> data) {
        this.data = data;
    }
}
