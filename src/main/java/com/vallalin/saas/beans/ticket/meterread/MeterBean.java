package com.vallalin.saas.beans.ticket.meterread;

/**
 * 表计
 */
public class MeterBean {
}
