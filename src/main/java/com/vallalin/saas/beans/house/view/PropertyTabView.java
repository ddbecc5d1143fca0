/*
 * Carries one property's tab data in two groups, as its field comments mark: status details, then
 * descriptive details such as area, room counts, orientation and an elevator flag. Except for the
 * primitive id, every field is boxed or String and stays null until set.
 */
package com.vallalin.saas.beans.house.view;

public class PropertyTabView {
    //租房状态
    private int id;

    /**
     * A status text, kept apart from id. The class does not check it against any fixed set of
     * values.
     */
    private String status;

    private String mgrcenter;
    //租房信息
    private String propertyName;

    private String address;

    /**
     * A boxed Float. Reading it into a float primitive while it is null throws
     * NullPointerException.
     */
    private Float square;

    /**
     * These room-type counts are independent boxed Integers. No total is derived or checked here,
     * and a negative value is accepted as given.
     */
    private Integer roomQuantity;

    private Integer hallQuantity;

    private Integer kitchenQuantity;

    private Integer balconyQuantity;

    private Integer baywindowQuantity;

    private String towards;

    private String decorateType;

    private String fushi;

    /**
     * Null means the elevator flag was never supplied, which differs from false.
     */
    private Boolean hasElevator;

    private String remark;

    /**
     * Declared after the other counts, but its getter and setter sit with them beside the hall and
     * kitchen accessors.
     */
    private Integer toiletQuantity;

    /**
     * Returns 0 for a view whose id was never set, because the field is a primitive int.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMgrcenter() {
        return mgrcenter;
    }

    public void setMgrcenter(String mgrcenter) {
        this.mgrcenter = mgrcenter;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getRoomQuantity() {
        return roomQuantity;
    }

    public void setRoomQuantity(Integer roomQuantity) {
        this.roomQuantity = roomQuantity;
    }

    public Integer getHallQuantity() {
        return hallQuantity;
    }

    public void setHallQuantity(Integer hallQuantity) {
        this.hallQuantity = hallQuantity;
    }

    public Integer getKitchenQuantity() {
        return kitchenQuantity;
    }

    public void setKitchenQuantity(Integer kitchenQuantity) {
        this.kitchenQuantity = kitchenQuantity;
    }

    public Integer getToiletQuantity() {
        return toiletQuantity;
    }

    public void setToiletQuantity(Integer toiletQuantity) {
        this.toiletQuantity = toiletQuantity;
    }

    public Integer getBalconyQuantity() {
        return balconyQuantity;
    }

    public void setBalconyQuantity(Integer balconyQuantity) {
        this.balconyQuantity = balconyQuantity;
    }

    public Integer getBaywindowQuantity() {
        return baywindowQuantity;
    }

    public void setBaywindowQuantity(Integer baywindowQuantity) {
        this.baywindowQuantity = baywindowQuantity;
    }

    public Float getSquare() {
        return square;
    }

    public void setSquare(Float square) {
        this.square = square;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getDecorateType() {
        return decorateType;
    }

    public void setDecorateType(String decorateType) {
        this.decorateType = decorateType;
    }

    public String getFushi() {
        return fushi;
    }

    public void setFushi(String fushi) {
        this.fushi = fushi;
    }

    public Boolean getHasElevator() {
        return hasElevator;
    }

    public void setHasElevator(Boolean hasElevator) {
        this.hasElevator = hasElevator;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
