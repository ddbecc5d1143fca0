/*
 * Holds one record tied to a ticket and a room, with a view time, a result, a reason, a remark and
 * a status code. The three text setters trim surrounding whitespace and pass null through; the
 * other members store values unchanged.
 */
package com.vallalin.saas.beans.roomrent;

import java.util.Date;

public class PickLogBean {

    private Integer id;

    private Integer ticketId;

    private Integer roomId;

    private Date viewTime;

    // 预约结果
    private String result;

    private String reason;

    private String remark;

    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getTicketId() {
        return ticketId;
    }

    public void setTicketId(Integer ticketId) {
        this.ticketId = ticketId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Date getViewTime() {
        return viewTime;
    }

    public void setViewTime(Date viewTime) {
        this.viewTime = viewTime;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        // " ok " is stored as "ok". A string of only spaces becomes "" rather than null, so a
        // check for a missing result must test for both null and empty.
        this.result = result == null ? null : result.trim();
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason == null ? null : reason.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
