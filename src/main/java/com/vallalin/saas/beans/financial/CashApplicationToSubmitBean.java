/*
 * Carries a cash withdrawal request: who applies, the amount as a String, the target channel, the
 * user's WeChat openId, the payout account with its holder's real name, and a free-text note.
 */
package com.vallalin.saas.beans.financial;

public class CashApplicationToSubmitBean {
    /**
     * 申请人
     */
    private Integer applicantId;

    /**
     * 申请金额
     */
    private String money;

    /**
     * 目标渠道ID
     */
    private Integer targetChannelId;

    /**
     * 用户微信 openId
     */
    private String openId;

    /**
     * 提现账号
     */
    private String peerAccount;

    /**
     * 持有提现账号人的真实姓名
     */
    private String peerAccountName;


    /**
     * Free-text note sent with the request. It has no length limit here, and toString prints it.
     */
    private String content;

    public Integer getApplicantId() {
        return applicantId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setApplicantId(Integer applicantId) {
        this.applicantId = applicantId;
    }

    public String getMoney() {
        return money;
    }

    /**
     * No format or sign check is made on the amount, so "abc" or "-5" is stored as given.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getTargetChannelId() {
        return targetChannelId;
    }

    /**
     * Stored as given. Nothing here links the channel to openId or peerAccount.
     */
    public void setTargetChannelId(Integer targetChannelId) {
        this.targetChannelId = targetChannelId;
    }

    public String getPeerAccount() {
        return peerAccount;
    }

    public void setPeerAccount(String peerAccount) {
        this.peerAccount = peerAccount;
    }

    public String getPeerAccountName() {
        return peerAccountName;
    }

    public void setPeerAccountName(String peerAccountName) {
        this.peerAccountName = peerAccountName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order. openId, peerAccount and peerAccountName
        // appear in full wherever this object is printed, so logs that print it contain those
        // values.
        return "CashApplicationToSubmitBean [" +
                "applicantId=" + applicantId +
                ", money=" + money +
                ", targetChannelId=" + targetChannelId +
                ", openId=" + openId +
                ", peerAccount=" + peerAccount +
                ", peerAccountName=" + peerAccountName +
                ", content=" + content +
                "]";
    }
}
