/*
 * Holds one action type entry: an integer id, task type, operation type, name, integer key-action
 * value and remark. Each string setter trims surrounding whitespace and keeps null as null, while
 * the integer setters store values unchanged.
 */
package com.vallalin.saas.beans.organization.query;

public class ActionTypeKey {
    private Integer id;
    /**
     * 任务类型
     */
    private String  taskType;

    /**
     * 操作类型
     */
    private String  operaType;

    /**
     * 操作名称
     */
    private String  name;

    /**
     * 关键节点
     */
    private Integer keyAction;

    /**
     * 备注
     */
    private String  remark;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        // Trimming means " A " and "A" are stored identically, so later comparisons never see edge
        // whitespace.
        this.taskType = taskType == null ? null : taskType.trim();
    }

    public String getOperaType() {
        return operaType;
    }

    public void setOperaType(String operaType) {
        this.operaType = operaType == null ? null : operaType.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public Integer getKeyAction() {
        return keyAction;
    }

    public void setKeyAction(Integer keyAction) {
        this.keyAction = keyAction;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }
}
