/*
 * Adds a type string, an online flag and a refresh time to the fields inherited from
 * ThirdEntityBean; each is a plain nullable value stored and returned as given.
 */
package com.vallalin.saas.beans.devicefacade;

import java.util.Date;

public class ThirdBaseTargetDeviceBean extends ThirdEntityBean {

    private String tpType;

    private Boolean isOnLine;

    private Date refreshTime;

    public String getTpType() {
        return tpType;
    }

    public void setTpType(String tpType) {
        this.tpType = tpType;
    }

    public Boolean getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(Boolean isOnLine) {
        this.isOnLine = isOnLine;
    }

    public Date getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(Date refreshTime) {
        this.refreshTime = refreshTime;
    }
}
