package com.vallalin.saas.beans.workflow.base;

/**
 * 流程任务的基类
 */
public class WorkFlowTaskBaseBean {
}
