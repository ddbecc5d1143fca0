/*
 * Mutable parameter holder for a settlement payout request. It carries the flow id and settle
 * type, the bill and due-order details packed into single strings, and the payout request and
 * settlement record ids. It also holds the payee's channel, name and account, a remark and the
 * operator. Every field starts null and each setter stores its argument as given, so filling and
 * reading the fields is left to callers; the bean does no parsing or validation.
 */
package com.vallalin.saas.beans.roomrent.param;

import com.vallalin.saas.beans.base.OperationInfo;

/**
 * 流水转账打款bean
 */
public class BillCloseBean {

    /**
     * 流程id
     */
    private Integer flowId;
    /**
     * Free-form string with no fixed set of values in this class; any meaning is assigned by the
     * code that reads it.
     */
    private String settleType;

    /**
     * 流水详情列表
     */
    private String billDetailStr;

    /**
     * 欠费详情列表
     */
    private String dueOrderStr;

    /**
     * 打款请求id
     */
    private Integer requestId;

    /**
     * 备注
     */
    private String remark;


    /**
     * 操作者
     */
    private OperationInfo opera;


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

    /**
     * Like settleType, an unchecked string whose allowed values are decided outside this bean.
     */
    private String operType;

    public Integer getFlowId() {
        return flowId;
    }

    public void setFlowId(Integer flowId) {
        this.flowId = flowId;
    }

    public String getSettleType() {
        return settleType;
    }

    public void setSettleType(String settleType) {
        this.settleType = settleType;
    }

    /**
     * Returns the detail list in its packed string form; splitting it into entries is the reader's
     * job.
     */
    public String getBillDetailStr() {
        return billDetailStr;
    }

    public void setBillDetailStr(String billDetailStr) {
        this.billDetailStr = billDetailStr;
    }

    public String getDueOrderStr() {
        return dueOrderStr;
    }

    public void setDueOrderStr(String dueOrderStr) {
        this.dueOrderStr = dueOrderStr;
    }


    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public OperationInfo getOpera() {
        return opera;
    }

    public void setOpera(OperationInfo opera) {
        this.opera = opera;
    }

    public Integer getCloseId() {
        return closeId;
    }

    public void setCloseId(Integer closeId) {
        this.closeId = closeId;
    }

    public Integer getRequestId() {
        return requestId;
    }

    public void setRequestId(Integer requestId) {
        this.requestId = requestId;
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

    public String getOperType() {
        return operType;
    }

    public void setOperType(String operType) {
        this.operType = operType;
    }
}
