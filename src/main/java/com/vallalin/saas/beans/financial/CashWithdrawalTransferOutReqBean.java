/*
 * Holds the request parameters for looking up withdrawal transfer-out records: a start and end
 * date as strings, the payee's mobile and ID number, a transfer-out record ID and a channel ID.
 * Every field starts as null.
 */
package com.vallalin.saas.beans.financial;

public class CashWithdrawalTransferOutReqBean {

    /**
     * 提现日期起始日
     */
    private String transferOutStart;

    /**
     * 提现日期结束日
     */
    private String transferOutEnd;

    /**
     * 收款人手机号
     */
    private String mobile;

    /**
     * 收款人身份证
     */
    private String IDNumber;

    /**
     * 提现流水ID
     */
    private Integer tranferOutId;

    /**
     * Channel parameter with no documentation of its own. Like every other field, it may be left
     * null.
     */
    private Integer channelId;

    @Override
    public String toString() {
        // Prints all six fields. The payee's mobile and ID number appear in full in any output of
        // this object.
        return "CashWithdrawalTransferOutReqBean [" +
                "transferOutStart=" + transferOutStart +
                ", transferOutEnd=" + transferOutEnd +
                ", mobile=" + mobile +
                ", IDNumber=" + IDNumber +
                ", tranferOutId=" + tranferOutId +
                ", channelId=" + channelId +
                "]";
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public String getTransferOutStart() {
        return transferOutStart;
    }

    /**
     * Kept as a String. It is not parsed here or compared with transferOutEnd, so a start later
     * than the end is stored unchanged.
     */
    public void setTransferOutStart(String transferOutStart) {
        this.transferOutStart = transferOutStart;
    }

    public String getTransferOutEnd() {
        return transferOutEnd;
    }

    public void setTransferOutEnd(String transferOutEnd) {
        this.transferOutEnd = transferOutEnd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIDNumber() {
        return IDNumber;
    }

    public void setIDNumber(String IDNumber) {
        this.IDNumber = IDNumber;
    }

    public Integer getTranferOutId() {
        return tranferOutId;
    }

    /**
     * Uses the field's own spelling, tranferOutId, which bean-property tools will also use.
     */
    public void setTranferOutId(Integer tranferOutId) {
        this.tranferOutId = tranferOutId;
    }
}
