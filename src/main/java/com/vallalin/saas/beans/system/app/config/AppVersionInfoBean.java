/*
 * One update note: a remark string exposed through a getter only.
 */
package com.vallalin.saas.beans.system.app.config;

/**
 * 一条版本更新说明
 */
public class AppVersionInfoBean {

    private String remark;

    public String getRemark() {
        return remark;
    }
}
