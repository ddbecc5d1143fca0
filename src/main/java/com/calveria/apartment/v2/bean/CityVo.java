/*
 * City record with code, names, parent id and coordinates. It implements Serializable so it can be
 * passed in Intent extras or Bundles.
 */
package com.calveria.apartment.v2.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityVo implements Serializable {

    private String id;

    private String code;

    private String name;

    private String nameEN;

    private String parentId;

    /**
     * Coordinates default to 0.0 when never set, and 0.0 is a real position, so zero cannot be
     * used to mean "no location".
     */
    private double longitude;

    private double latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
