/*
 * Read-only holder for an api_key and appid pair; it has no setters.
 */
package com.calveria.apartment.v2.bean;

public class WXKeysBean {

    private String api_key;
    private String appid;

    public String getApi_key() {
        return api_key;
    }

    public String getAppid() {
        return appid;
    }
}
