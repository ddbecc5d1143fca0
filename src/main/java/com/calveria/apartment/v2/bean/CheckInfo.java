/*
 * Result of a version check: isNewVersion is true only when flag equals 1, so any other value,
 * including the default 0, means no update; serverUrl carries the download address.
 */
package com.calveria.apartment.v2.bean;

public class CheckInfo {


    /**
     * flag : 1： 有新版本    0： 没有新版本
     * serverUrl : 服务器下载地址
     */

    private int flag;
    private String serverUrl;

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public boolean isNewVersion() {
        return flag == 1;
    }

    public String getServerUrl() {
        return serverUrl;
    }


}
