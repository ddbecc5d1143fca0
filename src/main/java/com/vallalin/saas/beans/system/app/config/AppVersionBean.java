/*
 * Release information for the app: an integer version id, a version name, a package url, a
 * force-update flag and a list of update notes, all read-only.
 */
package com.vallalin.saas.beans.system.app.config;

import java.util.List;

/**
 * 应用版本发布信息
 */
public class AppVersionBean {

    /**
     * 版本号（整数，用作 versionCode）
     */
    private int id;

    /**
     * 版本名称
     */
    private String versionNo;

    /**
     * 安装包下载地址
     */
    private String publishUrl;

    /**
     * 是否强制更新，1 为强制
     */
    private Integer forceUpdate;

    /**
     * 更新说明
     */
    private List<AppVersionInfoBean> infolist;

    /**
     * A primitive int, so a missing id reads as 0.
     */
    public int getId() {
        return id;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    /**
     * Boxed Integer that may be null; check for null or compare with equals, because unboxing null
     * throws NullPointerException.
     */
    public Integer getForceUpdate() {
        return forceUpdate;
    }

    public List<AppVersionInfoBean> getInfolist() {
        return infolist;
    }
}
