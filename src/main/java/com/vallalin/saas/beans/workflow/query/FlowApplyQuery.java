/*
 * Search filter for approval applications. It pairs most FlowApplyBean fields with the page and
 * page size inherited from CommonKey. It has no id, isComment, picPackId, applyTime or remark
 * filter. PageUtils takes a CommonKey like this one to compute total pages for a PageVo.
 */
package com.vallalin.saas.beans.workflow.query;

import com.vallalin.saas.beans.query.CommonKey;

/**
 * Because this extends CommonKey, a single object carries the filters and the paging.
 * PageUtils.initCommonKey can set it to page 1 with the largest int page size.
 */
public class FlowApplyQuery extends CommonKey {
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
     * 审批流程进度
     */
    private Integer handleProcess;

    /**
     * 流程实例标示
     */
    private String flowInstanceId;

    /**
     * 申请人id
     */
    private Integer applyerId;

    /**
     * 当前处理人
     */
    private Integer curHandleId;

    /**
     * 服务中心
     */
    private Integer centerId;

    public String getFlowCode() {
        return flowCode;
    }

    public void setFlowCode(String flowCode) {
        // Unlike FlowApplyBean, these setters store strings untrimmed. A value such as " A01 " is
        // kept with its spaces and does not equal the "A01" held on the bean.
        this.flowCode = flowCode;
    }

    public String getFlowKey() {
        return flowKey;
    }

    public void setFlowKey(String flowKey) {
        this.flowKey = flowKey;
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
        this.flowStatus = flowStatus;
    }

    public Integer getHandleProcess() {
        return handleProcess;
    }

    public void setHandleProcess(Integer handleProcess) {
        this.handleProcess = handleProcess;
    }

    public String getFlowInstanceId() {
        return flowInstanceId;
    }

    public void setFlowInstanceId(String flowInstanceId) {
        this.flowInstanceId = flowInstanceId;
    }


    /**
     * Matches the applicant stored as applyerId on FlowApplyBean; the value is kept exactly as
     * given.
     */
    public Integer getApplyerId() {
        return applyerId;
    }

    public void setApplyerId(Integer applyerId) {
        this.applyerId = applyerId;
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
