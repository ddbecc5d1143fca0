/*
 * Rent terms of one contract. Amount and deposit are held as text. Lease length and payment cycle
 * are each a number with a unit and a display name. Start and end dates, a contract id and a
 * customer name complete the record. Every accessor passes its value straight through, with no
 * parsing or checks.
 */
package com.vallalin.saas.beans.contract;

import java.util.Date;

public class ContractRentSvo {

    /**
     * 租金
     */
    private String amount;
    /**
     * 押金
     */
    private String disposit;
    /**
     * 租期
     */
    private Integer rentTerm;

    /**
     * 租期名称
     */
    private String rentTermName;

    /**
     * 租期单位
     */
    private String rentTermUnit;

    /**
     * 租金支付周期
     */
    private Integer payTerm;
    /**
     * 租金支付周期单位
     */
    private String payTermUnit;
    /**
     * 租金付款周期名称
     */
    private String payTermName;
    /**
     * 合同开始时间
     */
    private Date startTime;
    /**
     * 合同结束时间
     */
    private Date endTime;

    private Integer contractId;
    private String customName;

    public String getAmount() {
        // Raw text as set; callers that need a number must parse it, and no format is enforced.
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDisposit() {
        return disposit;
    }

    public void setDisposit(String disposit) {
        this.disposit = disposit;
    }

    public Integer getRentTerm() {
        // Returns the boxed value as stored; it is null when unset, so unboxing it to int throws
        // NullPointerException.
        return rentTerm;
    }

    public void setRentTerm(Integer rentTerm) {
        this.rentTerm = rentTerm;
    }

    public String getRentTermName() {
        return rentTermName;
    }

    public void setRentTermName(String rentTermName) {
        this.rentTermName = rentTermName;
    }

    public String getRentTermUnit() {
        return rentTermUnit;
    }

    public void setRentTermUnit(String rentTermUnit) {
        this.rentTermUnit = rentTermUnit;
    }

    public Integer getPayTerm() {
        return payTerm;
    }

    public void setPayTerm(Integer payTerm) {
        this.payTerm = payTerm;
    }

    public String getPayTermUnit() {
        return payTermUnit;
    }

    public void setPayTermUnit(String payTermUnit) {
        this.payTermUnit = payTermUnit;
    }

    public String getPayTermName() {
        return payTermName;
    }

    public void setPayTermName(String payTermName) {
        this.payTermName = payTermName;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        // Independent of startTime; nothing here checks the order of the two dates or derives the
        // end from rentTerm.
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

}
