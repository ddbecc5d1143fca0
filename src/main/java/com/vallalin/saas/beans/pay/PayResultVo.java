/*
 * Holds one payment result with the same fields and setter behaviour as EnterprisepayResultVo,
 * except that it has no bank name. It covers trade and merchant order numbers, payer and payee ids
 * and accounts, amount, status and channel codes with text, times, messages and reconciliation
 * outcome. Setters for ids, accounts, order numbers, description and message trim edge whitespace
 * and keep null, and the rest store input unchanged.
 */
package com.vallalin.saas.beans.pay;

public class PayResultVo {
    private Integer id;

    /**
     * 交易号
     */
    private String trade_no;
    /**
     * 付款人id
     */
    private String payer_id;
    /**
     * 付款人账号
     */
    private String payer_account;
    /**
     * 收款人id
     */
    private String payee_id;
    /**
     * 收款人账号
     */
    private String payee_account;
    /**
     * 订单总金额
     */
    private Double total_fee;
    /**
     * 商户网站唯一订单号
     */
    private String out_trade_no;
    /**
     * 交易状态
     */
    private Integer trade_status;
    /**
     * Not derived from trade_status: the code and this text are set separately and can disagree if
     * only one is updated.
     */
    private String trade_status_desc;
    /**
     * 支付的时间
     */
    private String gmt_payment;
    /**
     * 支付创建时间
     */
    private String gmt_create;
    /**
     * 备注
     */
    private String description;
    /**
     * 支付渠道
     */
    private Integer payment_channel;
    /**
     * Independent of payment_channel in the same way.
     */
    private String payment_channel_desc;
    /**
     * 消息
     */
    private String message;


    /**
     * Starts true, so a result counts as reconciled until setReconciliationStatus(false) runs. As
     * a primitive it can't be null.
     */
    private boolean reconciliationStatus = true;//对账状态 true 对账成功false 对账失败

    /**
     * Null unless a caller sets it.
     */
    private Integer reconciliationErrorRecordId;//对账错误后的异常id

    private String notify_time;//消息请求时间
    private String messageDesc;//具体的异常信息

    public Integer getReconciliationErrorRecordId() {
        return reconciliationErrorRecordId;
    }

    public boolean getReconciliationStatus() {
        return reconciliationStatus;
    }

    public void setReconciliationErrorRecordId(Integer reconciliationErrorRecordId) {
        this.reconciliationErrorRecordId = reconciliationErrorRecordId;
    }

    public void setReconciliationStatus(boolean reconciliationStatus) {
        this.reconciliationStatus = reconciliationStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getPayee_id() {
        return payee_id;
    }

    public void setPayee_id(String payee_id) {
        this.payee_id = payee_id == null ? null : payee_id.trim();
    }

    public String getPayee_account() {
        return payee_account;
    }

    public void setPayee_account(String payee_account) {
        this.payee_account = payee_account == null ? null : payee_account.trim();
    }

    public String getPayer_id() {
        return payer_id;
    }

    public void setPayer_id(String payer_id) {
        this.payer_id = payer_id == null ? null : payer_id.trim();
    }

    public String getPayer_account() {
        return payer_account;
    }

    public void setPayer_account(String payer_account) {
        this.payer_account = payer_account == null ? null : payer_account.trim();
    }

    public Double getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(Double total_fee) {
        // Null until set, and subject to binary floating-point rounding because it is a Double.
        this.total_fee = total_fee;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no == null ? null : out_trade_no.trim();
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no == null ? null : trade_no.trim();
    }


    public Integer getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(Integer trade_status) {
        this.trade_status = trade_status;
    }

    public String getGmt_payment() {
        return gmt_payment;
    }

    public String getGmt_create() {
        return gmt_create;
    }

    public void setGmt_payment(String gmt_payment) {
        this.gmt_payment = gmt_payment;
    }

    public void setGmt_create(String gmt_create) {
        this.gmt_create = gmt_create;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description == null ? null : description.trim();
    }

    public Integer getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(Integer payment_channel) {
        this.payment_channel = payment_channel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        // Trimmed, unlike messageDesc, which keeps any surrounding whitespace.
        this.message = message == null ? null : message.trim();
    }

    public String getTrade_status_desc() {
        return trade_status_desc;
    }

    public void setTrade_status_desc(String trade_status_desc) {
        this.trade_status_desc = trade_status_desc;
    }
    public String getPayment_channel_desc() {
        return payment_channel_desc;
    }

    public void setPayment_channel_desc(String payment_channel_desc) {
        this.payment_channel_desc = payment_channel_desc;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public String getMessageDesc() {
        return messageDesc;
    }

    public void setMessageDesc(String messageDesc) {
        this.messageDesc = messageDesc;
    }
}
