/*
 * One advice submission: the submitter's name and head picture, a category description, a status
 * code, a remark, the creation time, picture addresses and its replies as AdviceReplyBean items.
 * Every field is read-only through getters.
 */
package com.vallalin.saas.beans.ticket.request;

import java.util.Date;
import java.util.List;

/**
 * 投诉建议
 */
public class AdviceRequestBean {

    private String submiterName;

    private String submiterHeadPic;

    /**
     * 建议类别描述
     */
    private String adviceClassDesc;

    /**
     * 状态，字典 1081
     */
    private String status;

    private String remark;

    /**
     * A mutable Date returned as stored, so callers should copy it before changing it.
     */
    private Date createTime;

    /**
     * 图片地址
     */
    private List<String> picList;

    private List<AdviceReplyBean> replylist;

    public String getSubmiterName() {
        return submiterName;
    }

    public String getSubmiterHeadPic() {
        return submiterHeadPic;
    }

    public String getAdviceClassDesc() {
        return adviceClassDesc;
    }

    public String getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * The lists are never initialised here, so this getter and getReplylist can return null and
     * callers must handle that.
     */
    public List<String> getPicList() {
        return picList;
    }

    public List<AdviceReplyBean> getReplylist() {
        return replylist;
    }
}
