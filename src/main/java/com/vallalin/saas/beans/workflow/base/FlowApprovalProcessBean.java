package com.vallalin.saas.beans.workflow.base;

/**
 * 审批进度
 */
public class FlowApprovalProcessBean {
}
