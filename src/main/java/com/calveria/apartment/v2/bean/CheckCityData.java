/*
 * Pairs a city-data version number with the address to fetch that version from.
 */
package com.calveria.apartment.v2.bean;

/**
 * 启动时检查的城市数据版本
 */
public class CheckCityData {

    private String versionNo;

    /**
     * 城市数据的下载地址
     */
    private String downloadUrl;

    public String getVersionNo() {
        return versionNo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
