package com.vallalin.saas.beans.ticket.request;

/**
 * 流程公共属性
 */
public class FlowCommonPropertieBean {
}
