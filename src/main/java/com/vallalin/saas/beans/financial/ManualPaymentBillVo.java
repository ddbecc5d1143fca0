/*
 * View of one manual payment bill. It holds the bill ID, the housekeeper's ID, name and mobile, a
 * bill name, the accounting and settlement times as strings, the total amount, a numeric status,
 * remarks, a bill serial, room details, and the ID, name and mobile of the finance officer who
 * handled it. All fields start null.
 */
package com.vallalin.saas.beans.financial;

public class ManualPaymentBillVo {
    /**
     * Bill ID. It is independent of billSerial, and neither value is derived from the other.
     */
    private Integer id;

    private Integer houseKeeperId;

    private String name;

    private String accountsTime;

    /**
     * Boxed Double, so it can be null. Unboxing an unset total for arithmetic throws
     * NullPointerException.
     */
    private Double totalMoney;

    /**
     * Raw numeric code. No display string is paired with it in this class.
     */
    private Integer status;

    private String content;

    /**
     * Kept as a String in whatever format is supplied. It is never compared with accountsTime
     * here.
     */
    private String settlementTime;

    private Integer financialOfficerId;

    private String billSerial;

    /**
     * Room details as a single text value, stored unchanged.
     */
    private String roomInfo;

    /**
     * The name and mobile of the housekeeper and the finance officer are set separately from their
     * IDs, and nothing here checks that they agree.
     */
    private String houseKeeperName;

    private String houseKeeperMobile;

    private String financialOfficerName;

    private String financialOfficerMobile;

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getHouseKeeperId() {
        return houseKeeperId;
    }

    public void setHouseKeeperId(Integer houseKeeperId) {
        this.houseKeeperId = houseKeeperId;
    }

    public String getName() {
        return name;
    }

    /**
     * The only setter that trims. "  Rent  " is stored as "Rent", and null stays null. Every other
     * string is stored exactly as given.
     */
    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getAccountsTime() {
        return accountsTime;
    }

    public void setAccountsTime(String accountsTime) {
        this.accountsTime = accountsTime;
    }

    public Double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSettlementTime() {
        return settlementTime;
    }

    public void setSettlementTime(String settlementTime) {
        this.settlementTime = settlementTime;
    }

    public Integer getFinancialOfficerId() {
        return financialOfficerId;
    }

    public void setFinancialOfficerId(Integer financialOfficerId) {
        this.financialOfficerId = financialOfficerId;
    }

    public String getBillSerial() {
        return billSerial;
    }

    public void setBillSerial(String billSerial) {
        this.billSerial = billSerial;
    }

    public String getHouseKeeperName() {
        return houseKeeperName;
    }

    public String getHouseKeeperMobile() {
        return houseKeeperMobile;
    }

    public String getFinancialOfficerName() {
        return financialOfficerName;
    }

    public void setHouseKeeperName(String houseKeeperName) {
        this.houseKeeperName = houseKeeperName;
    }

    public void setHouseKeeperMobile(String houseKeeperMobile) {
        this.houseKeeperMobile = houseKeeperMobile;
    }

    public void setFinancialOfficerName(String financialOfficerName) {
        this.financialOfficerName = financialOfficerName;
    }

    public String getFinancialOfficerMobile() {
        return financialOfficerMobile;
    }

    public void setFinancialOfficerMobile(String financialOfficerMobile) {
        this.financialOfficerMobile = financialOfficerMobile;
    }
}
