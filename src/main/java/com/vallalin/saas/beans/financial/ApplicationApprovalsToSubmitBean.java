/*
 * Carries one approval submission covering one or more applications. It holds their IDs as a
 * single comma-joined string, plus the approver's ID and role, the approval text, the status to
 * apply and the application type.
 */
package com.vallalin.saas.beans.financial;

public class ApplicationApprovalsToSubmitBean {

    /**
     * 申请 IDs 以separation=,的String串
     */
    private String applicationIds;

    /**
     * 审批人 ID
     */
    private Integer approverId;

    /**
     * 财务审批内容
     */
    private String approvalContent;

    /**
     * 审批人角色
     */
    private Integer approverRole;

    /**
     * 还款状态
     */
    private Integer applicationStatus;

    /**
     * 申请类型
     */
    private Integer applicationType;


    public String getApplicationIds() {
        return applicationIds;
    }

    /**
     * The comma-joined string is stored unchanged. No splitting, trimming or check for empty or
     * duplicate IDs happens here, so "3,,5" is kept exactly as written.
     */
    public void setApplicationIds(String applicationIds) {
        this.applicationIds = applicationIds;
    }

    public Integer getApproverId() {
        return approverId;
    }

    public void setApproverId(Integer approverId) {
        this.approverId = approverId;
    }

    public String getApprovalContent() {
        return approvalContent;
    }

    public void setApprovalContent(String approvalContent) {
        this.approvalContent = approvalContent;
    }

    public Integer getApproverRole() {
        return approverRole;
    }

    public void setApproverRole(Integer approverRole) {
        this.approverRole = approverRole;
    }

    public Integer getApplicationStatus() {
        return applicationStatus;
    }

    /**
     * Stored as a raw numeric code with no range check.
     */
    public void setApplicationStatus(Integer applicationStatus) {
        this.applicationStatus = applicationStatus;
    }

    public Integer getApplicationType() {
        return applicationType;
    }

    public void setApplicationType(Integer applicationType) {
        this.applicationType = applicationType;
    }

    @Override
    public String toString() {
        // Prints all six fields in declaration order under the class name. Unset fields show as
        // "null", and the approval text appears in full, however long it is.
        return "ApplicationApprovalsToSubmitBean [" +
                "applicationIds=" + applicationIds +
                ", approverId=" + approverId +
                ", approvalContent=" + approvalContent +
                ", approverRole=" + approverRole +
                ", applicationStatus=" + applicationStatus +
                ", applicationType=" + applicationType +
                "]";
    }
}
