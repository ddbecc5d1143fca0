/*
 * Snapshot of a cleaning booking form that can be serialised and restored. It holds the chosen
 * type and its name, start time, permission flag, description, and the selected date and time-slot
 * key. isEmpty tells a blank form apart from one with input.
 */
package com.calveria.apartment.v2.bean;

import java.io.Serializable;

/**
 * 保洁草稿
 */
public class CleanDraft implements Serializable {

    /**
     * 未选保洁类型时 type 的值，与 CleanFragment 的 -9990 相同
     */
    public final static int NO_DATA = -9990;
    private int type;
    private String typeName;
    private String startTime;
    private boolean isAllowed;
    private String comment;
    private String selectDateStr;
    private String selectPeriodKey;

    public CleanDraft(int type, String typeName, String startTime, boolean isAllowed, String comment, String selectDateStr, String selectPeriodKey) {
        this.type = type;
        this.typeName = typeName;
        this.startTime = startTime;
        this.isAllowed = isAllowed;
        this.comment = comment;
        this.selectDateStr = selectDateStr;
        this.selectPeriodKey = selectPeriodKey;
    }

    /**
     * 与 CleanFragment 判断空白表单相同：未选类型且没有填写描述
     */
    public boolean isEmpty() {
        // Only the type and the description count. A draft with a date or slot but no type and no
        // text is still empty. For example, type -9990 with comment "" is empty, while type 2 with
        // comment "" is not.
        return type == NO_DATA && (comment == null || comment.isEmpty());
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isAllowed() {
        return isAllowed;
    }

    public String getComment() {
        return comment;
    }

    public String getSelectDateStr() {
        return selectDateStr;
    }

    public String getSelectPeriodKey() {
        return selectPeriodKey;
    }
}
