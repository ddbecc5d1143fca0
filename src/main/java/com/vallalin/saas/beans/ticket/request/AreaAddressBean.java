package com.vallalin.saas.beans.ticket.request;

/**
 * 区域地址
 */
public class AreaAddressBean {
}
