/*
 * Carries one organization's settlement application, from the request through to display. It holds
 * the application and organization IDs, the creation time, the booking period passed in from the
 * front end, the total income and total outlay, the net total shown to the user, the amount
 * already billed in that period, and the settlement result and application status as codes with
 * matching display strings. Every amount and time is a String, and nothing inside the class
 * computes or checks them.
 */
package com.vallalin.saas.beans.financial;

public class OrgSettlementApplicationBean {
    /**
     * 申请ID
     */
    private Integer applicationId;

    /**
     * 组织ID
     */
    private Integer orgId;

    /**
     * 申请时间
     */
    private String createTime;

    /**
     * 前台传给我，我返回给展示层
     */
    private String bookStartTime;

    /**
     * 前台传给我，我返回给展示层
     */
    private String bookEndTime;

    /**
     * 导结算单导走总收入
     */
    private String totalIncome;

    /**
     * 导结算单导走总支出
     */
    private String totalOutlay;
    /**
     * 导结算单
     * 导走总收入
     * 和
     * 总支出
     * 之差
     * 最终前台展示总金额
     */
    private String totalMoney;

    /**
     * 从账务表中查出的某时间段内的
     * 已出账的金额
     */
    private String moneyBilled;

    /**
     * 结算结果
     */
    private Integer settlementResult;

    /**
     * 结算单申请状态
     */
    private Integer applicationStatus;

    /**
     * Display text for settlementResult. It is not derived from the code, so the two must be set
     * together.
     */
    private String settlementResultStr;

    /**
     * Display text for applicationStatus. It is filled separately from the numeric status.
     */
    private String applicationStatusStr;
    /**
     * 给展示层的描述
     * 由dao层进行转换时，
     * 转换出的对当前操作的描述
     */
    private String description;

    /**
     * Identifies the application, separately from orgId.
     */
    public Integer getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBookStartTime() {
        return bookStartTime;
    }

    public void setBookStartTime(String bookStartTime) {
        this.bookStartTime = bookStartTime;
    }

    public String getBookEndTime() {
        return bookEndTime;
    }

    public void setBookEndTime(String bookEndTime) {
        this.bookEndTime = bookEndTime;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    /**
     * Stored as text with no numeric check.
     */
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTotalOutlay() {
        return totalOutlay;
    }

    public void setTotalOutlay(String totalOutlay) {
        this.totalOutlay = totalOutlay;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    /**
     * Stored exactly as given. This class does not subtract totalOutlay from totalIncome.
     * Following the field's description, an income of "100.00" and an outlay of "30.00" would call
     * for "70.00", and the caller must supply that value itself.
     */
    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getMoneyBilled() {
        return moneyBilled;
    }

    /**
     * Independent of the three totals. Nothing here reconciles moneyBilled against totalMoney.
     */
    public void setMoneyBilled(String moneyBilled) {
        this.moneyBilled = moneyBilled;
    }

    public Integer getSettlementResult() {
        return settlementResult;
    }

    /**
     * Does not update settlementResultStr.
     */
    public void setSettlementResult(Integer settlementResult) {
        this.settlementResult = settlementResult;
    }

    public Integer getApplicationStatus() {
        return applicationStatus;
    }

    public void setApplicationStatus(Integer applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public String getSettlementResultStr() {
        return settlementResultStr;
    }

    public void setSettlementResultStr(String settlementResultStr) {
        this.settlementResultStr = settlementResultStr;
    }

    public String getApplicationStatusStr() {
        return applicationStatusStr;
    }

    public void setApplicationStatusStr(String applicationStatusStr) {
        this.applicationStatusStr = applicationStatusStr;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Free text stored unchanged, with no length limit.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
