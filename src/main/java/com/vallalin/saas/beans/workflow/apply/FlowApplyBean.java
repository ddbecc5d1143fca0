/*
 * Holds one approval application: its identity and process keys, its status and progress, who
 * applied and when, who handles it now, and where it belongs. Only default construction is
 * available, so every field starts as null. Each string setter trims its input and keeps null as
 * null.
 */
package com.vallalin.saas.beans.workflow.apply;

import java.util.Date;

public class FlowApplyBean {
    /**
     * Null until set; nothing here assigns an id.
     */
    private Integer id;

    /**
     * 审批编号
     */
    private String flowCode;

    /**
     * 流程key
     */
    private String flowKey;

    /**
     * 流程配置id
     */
    private Integer flowDefId;

    /**
     * 组织所在城市
     */
    private Integer orgId;

    /**
     * 申请单状态
     */
    private String flowStatus;

    /**
     * 评版
     */
    private Integer isComment;

    /**
     * 审批流程进度
     */
    private Integer handleProcess;

    /**
     * 附件关联id
     */
    private Integer picPackId;

    /**
     * 流程实例标示
     */
    private String flowInstanceId;

    /**
     * 申请人
     */
    private Integer applyerId;

    /**
     * 申请时间
     */
    private Date applyTime;

    /**
     * 当前处理用户id
     */
    private Integer curHandleId;

    /**
     * 服务中心
     */
    private Integer centerId;

    /**
     * 评论
     */
    private String remark;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        // Trimmed before storing, so " A01 " is kept as "A01". A lookup against this field then
        // sees the code without padding.
        this.flowCode = flowCode == null ? null : flowCode.trim();
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        // The process key is trimmed the same way, which keeps it in line with the trimmed values
        // other beans compare it to.
        this.flowKey = flowKey == null ? null : flowKey.trim();
    }

    public Integer getFlowDefId() {
        return flowDefId;
    }

    public void setFlowDefId(Integer flowDefId) {
        this.flowDefId = flowDefId;
    }

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        // Status is free text, and no set of allowed values is enforced here; only the surrounding
        // whitespace is removed.
        this.flowStatus = flowStatus == null ? null : flowStatus.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getIsComment() {
        return isComment;
    }

    /**
     * Held as an Integer rather than a boolean, so it can be null when never set, besides whatever
     * numbers callers use.
     */
    public void setIsComment(Integer isComment) {
        this.isComment = isComment;
    }

    public Integer getHandleProcess() {
        return handleProcess;
    }

    /**
     * No range check is made; any Integer, including null or a negative, is stored as is.
     */
    public void setHandleProcess(Integer handleProcess) {
        this.handleProcess = handleProcess;
    }

    public String getFlowInstanceId() {
        return flowInstanceId;
    }

    public void setFlowInstanceId(String flowInstanceId) {
        // Trimmed like the other strings, so the stored instance id carries no leading or trailing
        // spaces.
        this.flowInstanceId = flowInstanceId == null ? null : flowInstanceId.trim();
    }

    public Integer getPicPackId() {
        return picPackId;
    }

    public void setPicPackId(Integer picPackId) {
        this.picPackId = picPackId;
    }

    public Integer getApplyerId() {
        return applyerId;
    }

    public void setApplyerId(Integer applyerId) {
        this.applyerId = applyerId;
    }

    public Date getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(Date applyTime) {
        this.applyTime = applyTime;
    }

    public Integer getCurHandleId() {
        return curHandleId;
    }

    public void setCurHandleId(Integer curHandleId) {
        this.curHandleId = curHandleId;
    }

    public Integer getCenterId() {
        return centerId;
    }

    public void setCenterId(Integer centerId) {
        this.centerId = centerId;
    }
}
