/*
 * Holds four rent prices for one id: co-rent, whole rent, long rent and short rent. The prices are
 * Long, while the deposit and price result classes use Double amounts, so mixing them needs an
 * explicit conversion. All fields start null.
 */
package com.vallalin.saas.beans.room;

public class RoomPriceEntity {

    private Long coRentPrice;
    private Long allRentPrice;
    private Long longRentPrice;
    private Long shortRentPrice;
    private Integer id;

    public Long getCoRentPrice() {
        return coRentPrice;
    }

    public void setCoRentPrice(Long coRentPrice) {
        this.coRentPrice = coRentPrice;
    }

    public Long getAllRentPrice() {
        return allRentPrice;
    }

    public void setAllRentPrice(Long allRentPrice) {
        this.allRentPrice = allRentPrice;
    }

    public Long getLongRentPrice() {
        return longRentPrice;
    }

    public void setLongRentPrice(Long longRentPrice) {
        this.longRentPrice = longRentPrice;
    }

    public Long getShortRentPrice() {
        return shortRentPrice;
    }

    public void setShortRentPrice(Long shortRentPrice) {
        this.shortRentPrice = shortRentPrice;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
