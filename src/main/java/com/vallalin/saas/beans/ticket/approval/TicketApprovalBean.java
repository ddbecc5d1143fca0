package com.vallalin.saas.beans.ticket.approval;

/**
 * 工单审批
 */
public class TicketApprovalBean<T> {
}
