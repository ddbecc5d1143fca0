/*
 * Mutable holder for a row position and a task detail id; rownum is a primitive and reads 0 until
 * set, while taskDetailId may stay null.
 */
package com.vallalin.saas.beans.base;

public class BaseTaskBean {
    private int rownum;
    private Integer taskDetailId;

    public Integer getTaskDetailId() {
        return taskDetailId;
    }

    public void setTaskDetailId(Integer taskDetailId) {
        this.taskDetailId = taskDetailId;
    }

    public int getRownum() {
        return rownum;
    }

    public void setRownum(int rownum) {
        this.rownum = rownum;
    }
}
