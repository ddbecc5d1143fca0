/*
 * Extends the entrust update view with a proprietor id and remark, and also holds a second,
 * separate entrust update view in entrust.
 */
package com.vallalin.saas.beans.house.view;

public class ProprietorUpdateView extends ProprietorEntrustUpdateView {

    /**
     * A primitive int, so it reads 0 until set.
     */
    private int proprietorId;

    private String remark;

    /**
     * A separate object of the parent type. Values set on it do not appear in the fields this
     * instance inherits, and the reverse holds too.
     */
    private ProprietorEntrustUpdateView entrust;

    public int getProprietorId() {
        return proprietorId;
    }

    public void setProprietorId(int proprietorId) {
        this.proprietorId = proprietorId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ProprietorEntrustUpdateView getEntrust() {
        return entrust;
    }

    public void setEntrust(ProprietorEntrustUpdateView entrust) {
        this.entrust = entrust;
    }
}
