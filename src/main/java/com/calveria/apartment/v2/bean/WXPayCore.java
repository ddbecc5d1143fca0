/*
 * Holds the parts of a WeChat payment request as text fields that Gson fills in. With no setters
 * or constructor, the getters are the only way to read them, and a field stays null when its key
 * is absent from the input.
 */
package com.calveria.apartment.v2.bean;

import com.google.gson.annotations.SerializedName;

public class WXPayCore {


    private String sign;
    private String timestamp;
    private String partnerid;
    private String noncestr;
    private String prepayid;
    /**
     * "package" is a Java keyword, so the JSON key is mapped onto mPackage, whose getter is
     * getmPackage.
     */
    @SerializedName("package")
    private String mPackage;
    private String appid;

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getmPackage() {
        return mPackage;
    }

    public String getAppid() {
        return appid;
    }
}
