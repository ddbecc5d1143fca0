/*
 * Carries what is needed to submit an account correction for an organization. It holds the
 * applicant ID and the creating user's ID, the reason text, the correction type, the amount as a
 * String and the target organization ID. It has no toString or validation.
 */
package com.vallalin.saas.beans.financial;

public class FiCorrectionToSubmitForOrgBean {

    /**
     * 申请人ID
     */
    private Integer applicantId;

    /**
     * 申请人userID
     */
    private Integer applicationCreatorId;

    /**
     * 申请原因
     */
    private String content;

    /**
     * 调账类型
     */
    private Integer correctionType;

    /**
     * 调账金额
     */
    private String money;

    /**
     * 组织ID
     */
    private Integer orgId;

    /**
     * This ID is held apart from applicantId, and nothing here requires the two to be equal.
     */
    public Integer getApplicationCreatorId() {
        return applicationCreatorId;
    }

    public void setApplicationCreatorId(Integer applicationCreatorId) {
        this.applicationCreatorId = applicationCreatorId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public Integer getApplicantId() {
        return applicantId;
    }

    public void setApplicantId(Integer applicantId) {
        this.applicantId = applicantId;
    }

    public Integer getCorrectionType() {
        return correctionType;
    }

    public void setCorrectionType(Integer correctionType) {
        this.correctionType = correctionType;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The amount text is stored unchanged, with no check of its format or sign.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
