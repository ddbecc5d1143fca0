package com.vallalin.saas.beans.workflow;

/**
 * 流程节点按钮
 */
public class FlowNodeButtonBean {
}
