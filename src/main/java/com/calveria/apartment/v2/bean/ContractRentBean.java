/*
 * Lease request data for booking, signing or renewal. It covers id, type and form, request status,
 * the order to pay, room location, term dates, rent, deposit, payment term and remark, plus
 * itemised rent and deposit lists. Only id has a setter; every other field is read-only.
 */
package com.calveria.apartment.v2.bean;

import com.calveria.apartment.v2.ui.rentdate.bean.rentItemBean;

import java.util.List;

/**
 * 租约（预订、签约、续约的合同请求）
 */
public class ContractRentBean {

    /**
     * Boxed Integer, so an absent id stays null rather than 0.
     */
    private Integer id;

    /**
     * 合同类型，字典 1047（ContractType）
     */
    private String type;

    /**
     * 合同形式，1 为电子合同，可查看
     */
    private Integer formType;

    /**
     * 请求状态：预订为 BookRequestStatus，签约为 ContractRequestStatus
     */
    private String ticketStatus;

    /**
     * 待支付的订单
     */
    private Integer orderId;

    private String address;

    private String buildingNo;

    private String roomName;

    private String startTime;

    private String endTime;

    /**
     * 租金
     */
    private String amount;

    /**
     * 押金
     */
    private String disposit;

    private String payTermName;

    /**
     * 关闭原因等备注
     */
    private String remark;

    /**
     * Not initialised here, so this list is null unless it is filled; check it before iterating.
     * The same applies to rentDepositList.
     */
    private List<rentItemBean> rentPriceList;

    private List<rentItemBean> rentDepositList;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public Integer getFormType() {
        return formType;
    }

    public String getTicketStatus() {
        return ticketStatus;
    }

    /**
     * Null when no order is attached; unboxing it to int would throw NullPointerException.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public String getAddress() {
        return address;
    }

    public String getBuildingNo() {
        return buildingNo;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getDisposit() {
        return disposit;
    }

    public String getPayTermName() {
        return payTermName;
    }

    public String getRemark() {
        return remark;
    }

    public List<rentItemBean> getRentPriceList() {
        return rentPriceList;
    }

    public List<rentItemBean> getRentDepositList() {
        return rentDepositList;
    }
}
