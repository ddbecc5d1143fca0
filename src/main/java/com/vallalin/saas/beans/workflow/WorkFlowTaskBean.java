/*
 * Generic view of one workflow task, built on the base task fields. It bundles the approval
 * application, the caller's business data of type T, the address, task variables, the handling
 * record, comments, buttons and process entries. Each field is a plain reference with a getter and
 * setter and no checks.
 */
package com.vallalin.saas.beans.workflow;

import com.vallalin.saas.beans.ticket.request.AreaAddressBean;
import com.vallalin.saas.beans.workflow.apply.FlowApplyBean;
import com.vallalin.saas.beans.workflow.base.FlowApprovalProcessBean;
import com.vallalin.saas.beans.workflow.base.WorkFlowTaskBaseBean;

import java.util.List;
import java.util.Map;

/**
 * T is chosen by the caller and is not constrained; bussinessData is the only field that uses it.
 */
public class WorkFlowTaskBean<T> extends WorkFlowTaskBaseBean {
    /**
     * 审批申请文件
     */
    private FlowApplyBean apply;

    /**
     * 审批申请附属业务数据
     */
    private T bussinessData;

    /**
     * 审批的地址
     */
    private AreaAddressBean room;

    /**
     * 任务内可能包含的变量
     */
    private Map<String, Object> variableMap;

    /**
     * 处理记录
     */
    private FlowHandleBean approval;

    /**
     * 评论
     */
    private List<TaskCommentBean> comments;

    /**
     * 按钮信息
     */
    private List<FlowNodeButtonBean> btnlist;


    /**
     * 显示token
     */
    private List<FlowApprovalProcessBean> taskprocess;

    public FlowApplyBean getApply() {
        return apply;
    }

    public void setApply(FlowApplyBean apply) {
        this.apply = apply;
    }

    public T getBussinessData() {
        return bussinessData;
    }

    public void setBussinessData(T bussinessData) {
        this.bussinessData = bussinessData;
    }


    public AreaAddressBean getRoom() {
        return room;
    }

    public void setRoom(AreaAddressBean room) {
        this.room = room;
    }

    /**
     * The map itself is returned, not a copy, so a caller's changes to it also show up in this
     * bean.
     */
    public Map<String, Object> getVariableMap() {
        return variableMap;
    }

    public void setVariableMap(Map<String, Object> variableMap) {
        this.variableMap = variableMap;
    }

    public FlowHandleBean getApproval() {
        return approval;
    }

    public void setApproval(FlowHandleBean approval) {
        this.approval = approval;
    }

    public List<TaskCommentBean> getComments() {
        return comments;
    }

    /**
     * The lists are held by reference like the map. The setter keeps the caller's list and the
     * getter hands that same list back, and an unset list reads as null.
     */
    public void setComments(List<TaskCommentBean> comments) {
        this.comments = comments;
    }

    public List<FlowNodeButtonBean> getBtnlist() {
        return btnlist;
    }

    public void setBtnlist(List<FlowNodeButtonBean> btnlist) {
        this.btnlist = btnlist;
    }

    public List<FlowApprovalProcessBean> getTaskprocess() {
        return taskprocess;
    }

    public void setTaskprocess(List<FlowApprovalProcessBean> taskprocess) {
        this.taskprocess = taskprocess;
    }

}
