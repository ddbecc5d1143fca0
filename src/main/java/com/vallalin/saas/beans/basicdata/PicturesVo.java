/*
 * Carries one picture's url string, readable through getUrl and never assigned here.
 */
package com.vallalin.saas.beans.basicdata;

/**
 * 房间图片
 */
public class PicturesVo {

    private String url;

    public String getUrl() {
        return url;
    }
}
