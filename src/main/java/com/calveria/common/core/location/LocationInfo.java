/*
 * Holds one located city name, which starts as an empty string.
 */
package com.calveria.common.core.location;

/**
 * 定位结果：所在城市（与城市库中的名称一致，如“上海市”），定位失败时为空
 */
public class LocationInfo {

    private String city = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
