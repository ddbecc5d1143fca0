/*
 * Ticket service type with a primitive int id, which is 0 when unset, and a name; both are
 * read-only.
 */
package com.vallalin.saas.beans.ticket.config;

/**
 * 工单服务类型（保洁、维修的类型）
 */
public class TicketServiceBean {

    private int id;

    private String ticketName;

    public int getId() {
        return id;
    }

    public String getTicketName() {
        return ticketName;
    }
}
