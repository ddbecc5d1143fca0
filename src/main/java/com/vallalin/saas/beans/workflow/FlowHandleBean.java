package com.vallalin.saas.beans.workflow;

/**
 * 流程处理记录
 */
public class FlowHandleBean {
}
