/*
 * Describes one manual payment by a staff member: the cash amount, a start date, an optional end
 * date, and the set of payment IDs already stored for it. Payment IDs are either replaced as a
 * whole set or added one at a time into a set created on first use.
 */
package com.vallalin.saas.beans.financial;

import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class ManagerManualPaymentBean {

    private Integer staffId;

    /**
     * A primitive double, so an unset amount reads as 0.0 rather than null.
     */
    private double cashAmt;

    private Date startDate;

    private Date endDate;

    /**
     * 当前款项在数据库中的paymentId
     */
    private Set<Integer> paymentIds;


    public ManagerManualPaymentBean(){}

    /**
     * Leaves endDate and paymentIds null. Callers must handle a missing end date.
     */
    public ManagerManualPaymentBean(Integer staffId, double cashAmt, Date startDate) {
        this.staffId = staffId;
        this.cashAmt = cashAmt;
        this.startDate = startDate;
    }

    public ManagerManualPaymentBean(Integer staffId, double cashAmt, Date startDate, Date endDate) {
        this.staffId = staffId;
        this.cashAmt = cashAmt;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Integer getStaffId() {
        return staffId;
    }

    public void setStaffId(Integer staffId) {
        this.staffId = staffId;
    }

    public double getCashAmt() {
        return cashAmt;
    }

    public void setCashAmt(double cashAmt) {
        this.cashAmt = cashAmt;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Set<Integer> getPaymentIds() {
        return paymentIds;
    }

    public void setPaymentIds(Set<Integer> paymentIds) {
        this.paymentIds = paymentIds;
    }

    /**
     * Adds to the set instead of replacing it. The set is created on first use as a TreeSet, so
     * IDs stay in ascending order and repeats collapse: adding 7, 3, 7 gives {3, 7}. A null ID
     * throws NullPointerException because TreeSet uses natural ordering. If an unsorted set was
     * passed in earlier through setPaymentIds, the ID is added to that set instead.
     */
    public void setPaymentId(Integer paymentId) {
        if(this.paymentIds==null){
            paymentIds = new TreeSet<>();
        }
        this.paymentIds.add(paymentId);
    }
}
