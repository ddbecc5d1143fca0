/*
 * Flat record joining a booking and its contract. Each side holds an order, a payment status, a
 * time, an amount, a ticket id and an order time; the room, customer, organisation and contract
 * type apply to both. Only the two payment-status getters add logic: when no status has been set,
 * they fall back to PaymentStatus.WAIT_BUYER_PAY's code. Every other getter returns the stored
 * value, null included.
 */
package com.vallalin.saas.beans.contract;

import com.calveria.apartment.v2.bean.PaymentStatus;

import java.util.Date;

public class BookContractOrderVo {

    private Integer bookId;
    private Integer contractId;
    private String ticketStatus;
    private Integer bookOrder;
    /**
     * Kept raw and may be null; read it through getBookPayStatus, which supplies the default.
     */
    private Integer bookPayStatus;
    private Integer ctrOrder;
    private Integer ctrPayStatus;
    private Date bookTime;
    private Date ctrTime;
    private Integer roomId;
    private Integer customerId;
    private Long bookAmt;
    private Long ctrAmt;
    /**
     * Ticket ids are kept separately for each side, but ticketStatus is a single value for the
     * whole row.
     */
    private Integer bookTicketId;
    private Integer ctrTicketId;
    private Date bookOrderTime;
    private Date ctrOrderTime;
    // 机构id
    private Integer orgId;
    // 合同类型
    private String ctrType;


    public Integer getBookId() {
        return bookId;
    }

    public void setBookId(Integer bookId) {
        this.bookId = bookId;
    }

    public Integer getContractId() {
        return contractId;
    }

    public void setContractId(Integer contractId) {
        this.contractId = contractId;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(String ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public Integer getBookOrder() {
        return bookOrder;
    }

    public void setBookOrder(Integer bookOrder) {
        this.bookOrder = bookOrder;
    }

    public Integer getBookPayStatus() {
        // The field itself stays null, so the default is worked out again on every read, and
        // calling setBookPayStatus(null) brings the default back.
        return bookPayStatus==null? PaymentStatus.WAIT_BUYER_PAY.getCode():bookPayStatus;
    }

    public void setBookPayStatus(Integer bookPayStatus) {
        this.bookPayStatus = bookPayStatus;
    }

    public Integer getCtrOrder() {
        return ctrOrder;
    }

    public void setCtrOrder(Integer ctrOrder) {
        this.ctrOrder = ctrOrder;
    }

    public Integer getCtrPayStatus() {
        // Same default as the booking side but applied on its own: a set booking status does not
        // affect this one.
        return ctrPayStatus==null?PaymentStatus.WAIT_BUYER_PAY.getCode(): ctrPayStatus;
    }

    public void setCtrPayStatus(Integer ctrPayStatus) {
        this.ctrPayStatus = ctrPayStatus;
    }

    public Date getBookTime() {
        return bookTime;
    }

    public void setBookTime(Date bookTime) {
        this.bookTime = bookTime;
    }

    public Date getCtrTime() {
        return ctrTime;
    }

    public void setCtrTime(Date ctrTime) {
        this.ctrTime = ctrTime;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Long getBookAmt() {
        return bookAmt;
    }

    public void setBookAmt(Long bookAmt) {
        this.bookAmt = bookAmt;
    }

    public Long getCtrAmt() {
        return ctrAmt;
    }

    public void setCtrAmt(Long ctrAmt) {
        this.ctrAmt = ctrAmt;
    }

    public Integer getBookTicketId() {
        return bookTicketId;
    }

    public void setBookTicketId(Integer bookTicketId) {
        this.bookTicketId = bookTicketId;
    }

    public Integer getCtrTicketId() {
        return ctrTicketId;
    }

    public void setCtrTicketId(Integer ctrTicketId) {
        this.ctrTicketId = ctrTicketId;
    }

    public Date getBookOrderTime() {
        return bookOrderTime;
    }

    public void setBookOrderTime(Date bookOrderTime) {
        this.bookOrderTime = bookOrderTime;
    }

    public Date getCtrOrderTime() {
        return ctrOrderTime;
    }

    public void setCtrOrderTime(Date ctrOrderTime) {
        this.ctrOrderTime = ctrOrderTime;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getCtrType() {
        return ctrType;
    }

    public void setCtrType(String ctrType) {
        this.ctrType = ctrType;
    }
}
