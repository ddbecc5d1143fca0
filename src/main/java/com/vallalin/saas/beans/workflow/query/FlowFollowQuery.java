/*
 * Search filter for action records on approval applications. It takes the lookup fields of
 * FlowFollowBean plus a task id and a process instance id. The page and page size it inherits from
 * CommonKey are what PageUtils reads.
 */
package com.vallalin.saas.beans.workflow.query;

import com.vallalin.saas.beans.query.CommonKey;

import java.util.Date;

public class FlowFollowQuery extends CommonKey {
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
     * 操作时间
     */
    private Date operateTime;

    /**
     * 任务Id
     */
    private String taskId;

    /**
     * 流程实例标示
     */
    private String instanceId;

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
        // Stored untrimmed, while FlowFollowBean.setAction trims its input, so padded text here
        // will not equal the stored action.
        this.action = action;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    /**
     * A single Date, with no start and end pair.
     */
    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public String getTaskId() {
        return taskId;
    }

    /**
     * taskId and instanceId are strings with no matching field on FlowFollowBean; they are kept
     * here as given.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }
}
