/*
 * Wraps a list of RoomPricePartResultVoV2 pricing options together with overall minimum and
 * maximum rent terms and a minimum renewal unit, all through plain getters and setters.
 */
package com.calveria.apartment.v2.bean;

import java.util.List;

public class RoomPriceResultVoV2 {

    /**
     * Null until setData is called. The list is stored and returned by reference.
     */
    private List<RoomPricePartResultVoV2> data;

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

    public int getMinReletRentTerm() {
        return minReletRentTerm;
    }

    public void setMinReletRentTerm(int minReletRentTerm) {
        this.minReletRentTerm = minReletRentTerm;
    }

    /**
     * These int bounds default to 0 when they are never set.
     */
    private int minRentTerm;//最小租期

    private int maxRentTerm;//最大租期

    /**
     * An int here, while each RoomPricePartResultVoV2 in data holds its own value as a String.
     */
    private int minReletRentTerm;//续租的最小单位

    public List<RoomPricePartResultVoV2> getData() {
        return data;
    }

    public void setData(List<RoomPricePartResultVoV2> data) {
        this.data = data;
    }
}
