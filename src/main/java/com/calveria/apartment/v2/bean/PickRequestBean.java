/*
 * Read-only viewing request: status string, date and time slot as display text, and a remark.
 */
package com.calveria.apartment.v2.bean;

/**
 * 看房请求
 */
public class PickRequestBean {

    /**
     * 请求状态（PickRequestStatus）
     */
    private String ticketStatus;

    /**
     * 看房日期
     */
    private String startTimeDesc;

    /**
     * 看房时段
     */
    private String timeTypeDesc;

    private String remark;

    /**
     * Returns the raw status string. Compare it with PickRequestStatus getCode values, not with
     * the enum constants themselves.
     */
    public String getTicketStatus() {
        return ticketStatus;
    }

    public String getStartTimeDesc() {
        return startTimeDesc;
    }

    public String getTimeTypeDesc() {
        return timeTypeDesc;
    }

    public String getRemark() {
        return remark;
    }
}
