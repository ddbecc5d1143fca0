package com.vallalin.saas.beans.ticket.flow;

/**
 * 流程
 */
public class FlowBaseBean {
}
