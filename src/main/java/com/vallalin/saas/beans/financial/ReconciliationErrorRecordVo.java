package com.vallalin.saas.beans.financial;

/**
 * Carries one discrepancy found during reconciliation. It links the reconciliation run, the
 * payment serial, the channel and its reconciliation number, the customer and their account, and
 * the channel serial, and it records the error type with the amounts seen by the payment platform
 * and by the system. It also tracks whether and when the record was revised, with a description.
 * Three of the string setters trim their input.
 */
public class ReconciliationErrorRecordVo {
    /**
     * id
     */
    private Integer id;

    /**
     * 对账的id
     */
    private Integer reconciliationId;

    /**
     * 支付流水号
     */
    private String paymentSerial;

    /**
     * 渠道ID
     */
    private Integer channelId;

    /**
     * 渠道对账的编号
     */
    private String channelNo;

    /**
     * 客户帐户id
     */
    private Integer accountId;

    /**
     * 客户id
     */
    private Integer customerId;

    /**
     * 渠道流水号
     */
    private String channelSerial;

    /**
     * 差错类型
     * 1、金额不符
     * 2、在系统不平台多帐
     * 3、在平台不系统少帐
     */
    private Integer errorType;

    /**
     * 支付平台金额
     */
    private Double paymentPlatformMoney;

    /**
     * 系统金额
     */
    private Double systemMoney;

    /**
     * Boxed Boolean with three states: null (not set), true or false. Its getter is getIsRevised,
     * so bean tools see the property as "isRevised".
     */
    private Boolean isRevised;

    /**
     * 描述
     */
    private String description;

    /**
     * 修正时间
     */
    private String revisedTime;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getReconciliationId() {
        return reconciliationId;
    }

    public void setReconciliationId(Integer reconciliationId) {
        this.reconciliationId = reconciliationId;
    }

    public String getPaymentSerial() {
        return paymentSerial;
    }

    public void setPaymentSerial(String paymentSerial) {
        // Trims surrounding whitespace, so " P001 " is stored as "P001", and null stays null.
        // channelNo and channelSerial are handled the same way, while description and revisedTime
        // are stored as given.
        this.paymentSerial = paymentSerial == null ? null : paymentSerial.trim();
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo == null ? null : channelNo.trim();
    }

    public Integer getAccountId() {
        return accountId;
    }

    public void setAccountId(Integer accountId) {
        this.accountId = accountId;
    }

    public String getChannelSerial() {
        return channelSerial;
    }

    public void setChannelSerial(String channelSerial) {
        this.channelSerial = channelSerial == null ? null : channelSerial.trim();
    }

    public Integer getErrorType() {
        return errorType;
    }

    public void setErrorType(Integer errorType) {
        // Stored as a raw code. The setter does not restrict it to the three documented values.
        this.errorType = errorType;
    }

    /**
     * Both amounts are boxed Doubles. One side can be null, for example when an entry exists on
     * only one side, and unboxing null for arithmetic throws NullPointerException.
     */
    public Double getPaymentPlatformMoney() {
        return paymentPlatformMoney;
    }

    public void setPaymentPlatformMoney(Double paymentPlatformMoney) {
        this.paymentPlatformMoney = paymentPlatformMoney;
    }

    public Double getSystemMoney() {
        return systemMoney;
    }

    public void setSystemMoney(Double systemMoney) {
        this.systemMoney = systemMoney;
    }

    public Boolean getIsRevised() {
        return isRevised;
    }

    public void setIsRevised(Boolean isRevised) {
        this.isRevised = isRevised;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getRevisedTime() {
        return revisedTime;
    }

    /**
     * Kept as a String. It is set independently of isRevised, so the two can disagree.
     */
    public void setRevisedTime(String revisedTime) {
        this.revisedTime = revisedTime;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order. The label is "ReconciliationErrorRecord",
        // without the class's Vo suffix, so searches of printed output should use that label.
        return "ReconciliationErrorRecord [" +
                "id=" + id +
                ", reconciliationId=" + reconciliationId +
                ", paymentSerial=" + paymentSerial +
                ", channelId=" + channelId +
                ", channelNo=" + channelNo +
                ", accountId=" + accountId +
                ", customerId=" + customerId +
                ", channelSerial=" + channelSerial +
                ", errorType=" + errorType +
                ", paymentPlatformMoney=" + paymentPlatformMoney +
                ", systemMoney=" + systemMoney +
                ", isRevised=" + isRevised +
                ", description=" + description +
                ", revisedTime=" + revisedTime +
                "]";
    }
}
