/*
 * Mutable record of one action taken on an application. It holds the application and handling
 * record it belongs to, who acted, what the action was and its description, when it happened, and
 * a remark.
 */
package com.vallalin.saas.beans.workflow;

import java.util.Date;

public class FlowFollowBean {

    /**
     * No constructor sets this, so it stays null until setId is called.
     */
    private Integer id;
    /**
     * 申请单id
     */
    private Integer applyId;

    /**
     * 关联处理单id
     */
    private Integer handleId;

    /**
     * 操作人id
     */
    private Integer operaterId;

    /**
     * 动作
     */
    private String action;

    /**
     * 动作描述
     */
    private String actionDesc;

    /**
     * 操作时间
     */
    private Date operateTime;

    /**
     * 备注
     */
    private String remark;


    public FlowFollowBean() {
    }

    /**
     * Fills the four identifying fields only; actionDesc, operateTime and remark stay null. The
     * action is stored as passed, without the trimming that setAction applies.
     */
    public FlowFollowBean(Integer applyId, Integer handleId, Integer operaterId, String action) {
        this.applyId = applyId;
        this.handleId = handleId;
        this.operaterId = operaterId;
        this.action = action;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getApplyId() {
        return applyId;
    }

    public void setApplyId(Integer applyId) {
        this.applyId = applyId;
    }

    public Integer getHandleId() {
        return handleId;
    }

    public void setHandleId(Integer handleId) {
        this.handleId = handleId;
    }

    public Integer getOperaterId() {
        return operaterId;
    }

    public void setOperaterId(Integer operaterId) {
        this.operaterId = operaterId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        // Surrounding whitespace is trimmed here, and null stays null rather than becoming an
        // empty string. A value read back can therefore differ from the one given, for example "
        // approve " comes back as "approve".
        this.action = action == null ? null : action.trim();
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc == null ? null : actionDesc.trim();
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }
}
