/*
 * Parameters for closing out a room's rent: the RentFlow to run, the room, the operator, and
 * settlement details such as the record id, channel and payee. Two primitive flags choose whether
 * the run is a checkout and whether settlement happens offline; because they are primitives, they
 * read as false until set. The closeId, settleChannel, payeeName and payeeAccount fields match
 * those in BillCloseBean.
 */
package com.vallalin.saas.beans.roomrent.param;

import com.vallalin.saas.basic.constants.RentFlow;
import com.vallalin.saas.beans.base.OperationInfo;

public class RentClosePo {

    /**
     * 要执行的流程对象
     */
    private RentFlow flow;

    /**
     * Identifies the room the flow is run for; may be null until set.
     */
    private Integer roomId;

    /**
     * 是否为离开流程，是否修改合同已退租，物业已退租
     */
    private boolean checkout;

    /**
     * 操作者
     */
    private OperationInfo opera;

    /**
     * 是否为线下结算
     */
    private boolean offlineClose;


    /**
     * 结算信息id
     */
    private Integer closeId;

    /**
     * 渠道
     */
    private String settleChannel;

    /**
     * 收款人姓名
     */
    private String payeeName;

    /**
     * 收款人账户
     */
    private String payeeAccount;


    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns the flow object itself as stored; a null flow is not rejected here.
     */
    public RentFlow getFlow() {
        return flow;
    }

    public void setFlow(RentFlow flow) {
        this.flow = flow;
    }

    public boolean isCheckout() {
        return checkout;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    public OperationInfo getOpera() {
        return opera;
    }

    public void setOpera(OperationInfo opera) {
        this.opera = opera;
    }

    /**
     * Defaults to false, i.e. not offline, unless a caller sets it.
     */
    public boolean isOfflineClose() {
        return offlineClose;
    }

    public void setOfflineClose(boolean offlineClose) {
        this.offlineClose = offlineClose;
    }

    public Integer getCloseId() {
        return closeId;
    }

    public void setCloseId(Integer closeId) {
        this.closeId = closeId;
    }

    public String getSettleChannel() {
        return settleChannel;
    }

    public void setSettleChannel(String settleChannel) {
        this.settleChannel = settleChannel;
    }

    public String getPayeeName() {
        return payeeName;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public String getPayeeAccount() {
        return payeeAccount;
    }

    public void setPayeeAccount(String payeeAccount) {
        this.payeeAccount = payeeAccount;
    }
}
