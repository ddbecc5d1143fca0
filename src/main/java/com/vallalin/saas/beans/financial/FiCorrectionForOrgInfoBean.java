/*
 * Read-side view of one organization's account correction application. It gathers the target
 * organization, the applicant, the amount and request text, who created the application and when,
 * the approval time, approver and approval text, and the current status. The correction type and
 * the status each appear twice, as a numeric code and as a display string, and the two are filled
 * independently. All times and the amount are plain Strings, so no parsing or ordering happens
 * inside this class.
 */
package com.vallalin.saas.beans.financial;

public class FiCorrectionForOrgInfoBean {

    /**
     * 申请单ID
     */
    private Integer correctionId;

    /**
     * 组织ID
     */
    private Integer orgId;

    /**
     * 组织名
     */
    private String orgName ;

    /**
     * 调账类型
     */
    private Integer correctionType;

    /**
     * 调账类型中文含义
     */
    private String correctionTypeStr;

    /**
     * 申请人ID
     */
    private Integer applicantId ;

    /**
     * 申请人姓名
     */
    private String applicantName;

    /**
     * 申请金额
     */
    private String money;

    /**
     * 申请内容
     */
    private String applicationContent;

    /**
     * 申请时间
     */
    private String applicationCreateTime;

    /**
     * 申请人ID
     */
    private Integer applicationCreatorId;

    /**
     * 申请人姓名
     */
    private String applicationCreatorName;

    /**
     * 审批时间
     */
    private String approvalCreateTime;

    /**
     * 审批人ID
     */
    private Integer approverId;

    /**
     * 审批人姓名
     */
    private String approverName;

    /**
     * 审批内容
     */
    private String approverContent;

    /**
     * 申请单状态
     */
    private Integer status;

    /**
     * 申请单状态中文含义
     */
    private String statusStr;

    /**
     * Unlike the other fields, this one is left out of toString, so it never appears in that
     * output.
     */
    public String getApplicationCreatorName() {
        return applicationCreatorName;
    }

    public void setApplicationCreatorName(String applicationCreatorName) {
        this.applicationCreatorName = applicationCreatorName;
    }

    /**
     * Identifies the correction application itself, separately from orgId and the person fields.
     */
    public Integer getCorrectionId() {
        return correctionId;
    }

    public void setCorrectionId(Integer correctionId) {
        this.correctionId = correctionId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public Integer getCorrectionType() {
        return correctionType;
    }

    /**
     * Setting the code does not change correctionTypeStr. Whoever fills this bean must set both
     * values so they match.
     */
    public void setCorrectionType(Integer correctionType) {
        this.correctionType = correctionType;
    }

    public String getCorrectionTypeStr() {
        return correctionTypeStr;
    }

    public void setCorrectionTypeStr(String correctionTypeStr) {
        this.correctionTypeStr = correctionTypeStr;
    }

    public Integer getApplicantId() {
        return applicantId;
    }

    /**
     * applicantId and applicationCreatorId are separate fields, and neither is derived from the
     * other.
     */
    public void setApplicantId(Integer applicantId) {
        this.applicantId = applicantId;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Stored as text with no numeric check, so any sign or decimal format passes through
     * unchanged.
     */
    public void setMoney(String money) {
        this.money = money;
    }

    public String getApplicationContent() {
        return applicationContent;
    }

    public void setApplicationContent(String applicationContent) {
        this.applicationContent = applicationContent;
    }

    public String getApplicationCreateTime() {
        return applicationCreateTime;
    }

    /**
     * Kept as a String in whatever format the caller supplies. Nothing here compares it with
     * approvalCreateTime.
     */
    public void setApplicationCreateTime(String applicationCreateTime) {
        this.applicationCreateTime = applicationCreateTime;
    }

    public Integer getApplicationCreatorId() {
        return applicationCreatorId;
    }

    public void setApplicationCreatorId(Integer applicationCreatorId) {
        this.applicationCreatorId = applicationCreatorId;
    }

    public String getApprovalCreateTime() {
        return approvalCreateTime;
    }

    public void setApprovalCreateTime(String approvalCreateTime) {
        this.approvalCreateTime = approvalCreateTime;
    }

    public Integer getApproverId() {
        return approverId;
    }

    /**
     * approverId and approverName are set separately, and the class does not check that they
     * match.
     */
    public void setApproverId(Integer approverId) {
        this.approverId = approverId;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverContent() {
        return approverContent;
    }

    public void setApproverContent(String approverContent) {
        this.approverContent = approverContent;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * Like correctionType, the code and statusStr are set independently, so changing one leaves
     * the other stale.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order and skips applicationCreatorName. Nulls print as
        // "null".
        return "FiCorrectionForOrgInfoBean [" +
                "correctionId=" + correctionId +
                ", orgId=" + orgId +
                ", orgName=" + orgName +
                ", correctionType=" + correctionType +
                ", correctionTypeStr=" + correctionTypeStr +
                ", applicantId=" + applicantId +
                ", applicantName=" + applicantName +
                ", money=" + money +
                ", applicationContent=" + applicationContent +
                ", applicationCreateTime=" + applicationCreateTime +
                ", applicationCreatorId=" + applicationCreatorId +
                ", approvalCreateTime=" + approvalCreateTime +
                ", approverId=" + approverId +
                ", approverName=" + approverName +
                ", approverContent=" + approverContent +
                ", status=" + status +
                ", statusStr=" + statusStr +
                "]";
    }
}
