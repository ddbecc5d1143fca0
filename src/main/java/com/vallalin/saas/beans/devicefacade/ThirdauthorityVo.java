/*
 * One row pairing an organization's id and name with one center's id, name and type; all five
 * fields are read-only.
 */
package com.vallalin.saas.beans.devicefacade;

/**
 * 第三方授权的一行：机构和其下的中心
 */
public class ThirdauthorityVo {

    private Integer orgId;

    private String orgName;

    /**
     * The ids are Integer rather than int, so an absent org or center reads as null, not zero.
     */
    private Integer centerId;

    private String centerName;

    private String centerType;

    public Integer getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getCenterType() {
        return centerType;
    }
}
