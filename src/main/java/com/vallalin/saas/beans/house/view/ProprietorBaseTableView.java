/*
 * Carries a proprietor's basic details for a table row: phone, real name, sex, status text and id.
 */
package com.vallalin.saas.beans.house.view;

public class ProprietorBaseTableView {

    private String phone;

    private String realName;

    private String sex;

    private String proprietorStatus;

    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    private int proprietorId;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getProprietorId() {
        return proprietorId;
    }

    public void setProprietorId(int proprietorId) {
        this.proprietorId = proprietorId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProprietorStatus() {
        return proprietorStatus;
    }

    public void setProprietorStatus(String proprietorStatus) {
        this.proprietorStatus = proprietorStatus;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
