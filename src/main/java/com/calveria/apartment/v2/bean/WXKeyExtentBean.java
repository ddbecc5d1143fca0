/*
 * Keeps only the openid from the token exchange result, read through getOpenid.
 */
package com.calveria.apartment.v2.bean;

/**
 * 微信以授权码换取的 access_token 结果
 */
public class WXKeyExtentBean {

    private String openid;

    public String getOpenid() {
        return openid;
    }
}
