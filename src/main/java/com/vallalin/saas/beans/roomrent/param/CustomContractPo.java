/*
 * Query options for a customer's contracts: ids for the customer and the staff member, plus three
 * flags that choose whether pictures, pre-paid deposits and ticket types are loaded.
 */
package com.vallalin.saas.beans.roomrent.param;

/**
 * 客户合同查询条件
 */
public class CustomContractPo {

    /**
     * 客户id
     */
    private Integer customerId;


    /**
     * 是否查询图片
     */
    private Boolean withPic;


    /**
     * 是否查询预支押金
     */
    private Boolean withPreDeposit;


    /**
     * 员工id
     */
    private Integer staffId;


    /**
     * 是否查询票据类型
     */
    private Boolean withTicketTypes;



    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    /**
     * A flag that was never set, or was set to null, reads as false, so callers can test it
     * without a null check; e.g. setWithPic(null) followed by getWithPic() gives false.
     */
    public Boolean getWithPic() {
        return withPic == null ? false : withPic;
    }

    public void setWithPic(Boolean withPic) {
        this.withPic = withPic;
    }

    public Boolean getWithPreDeposit() {
        return withPreDeposit == null ? false : withPreDeposit;
    }

    public void setWithPreDeposit(Boolean withPreDeposit) {
        this.withPreDeposit = withPreDeposit;
    }

    /**
     * Unlike the flags, ids are returned as stored and may be null.
     */
    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public Boolean getWithTicketTypes() {
        return withTicketTypes == null ? false : withTicketTypes;
    }

    public void setWithTicketTypes(Boolean withTicketTypes) {
        this.withTicketTypes = withTicketTypes;
    }
}
