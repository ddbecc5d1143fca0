/*
 * One reply to an advice: the replier's name, the content and the reply time, all read-only.
 */
package com.vallalin.saas.beans.ticket.request;

import java.util.Date;

/**
 * 投诉建议的一条回复
 */
public class AdviceReplyBean {

    private String replyerName;

    private String content;

    private Date replyTime;

    public String getReplyerName() {
        return replyerName;
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored Date itself, which is mutable, so a caller that changes it changes this
     * reply.
     */
    public Date getReplyTime() {
        return replyTime;
    }
}
