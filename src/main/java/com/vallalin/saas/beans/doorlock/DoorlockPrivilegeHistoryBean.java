/*
 * Carries one history entry as plain fields with getters and setters, and adds only an ordering.
 * compareTo puts entries with the largest historyCreateTime string first and entries without one
 * last. It hands any other CEntityBean to the parent's comparison. Every time value is kept as a
 * string, so nothing here parses or checks it.
 */
package com.vallalin.saas.beans.doorlock;

import com.calveria.apartment.v2.bean.CEntityBean;

/**
 * The override of compareTo below changes ordering only between two entries of this type;
 * everything else follows CEntityBean.
 */
public class DoorlockPrivilegeHistoryBean extends CEntityBean {
    private Integer privilegeId;
    private Integer autherId;
    private Integer autherRoomId;
    private String autherRoomName;
    private Integer authedId;
    private Integer operatorId;
    /**
     * enable, keepOpen and hasPrivilege are Integer fields that stay null until set; no getter
     * substitutes a default, so unboxing an unset one throws NullPointerException.
     */
    private Integer enable;
    private Integer keepOpen;
    private Integer hasPrivilege;
    /**
     * operateTypeValue and operateTypeDisName, like the clientType pair below, are set
     * independently; nothing in this class keeps a value and its DisName string in step.
     */
    private String operateTypeValue;
    private String operateTypeDisName;
    private String clientTypeValue;
    private String clientTypeDisName;
    /**
     * tdId and tdName, like autherName, autherCheckinId and authedName, are stored as given and
     * take no part in the ordering in compareTo.
     */
    private String tdId;
    private String tdName;
    private String autherName;
    private String autherCheckinId;
    private String authedName;
    private Integer major;
    /**
     * startTime, endTime and privilegeCreateTime are stored as given strings and play no part in
     * ordering either.
     */
    private String startTime;
    private String endTime;
    private String privilegeCreateTime;
    private String operatorName;
    private String operationComment;
    /**
     * Boolean rather than boolean, so an entry can carry null when the outcome was never set;
     * callers testing it directly must handle that case.
     */
    private Boolean success;
    /**
     * The only field compareTo reads, so its string value alone decides where an entry sorts among
     * others of this type.
     */
    private String historyCreateTime;   

    public String getOperateTypeValue() {
        return operateTypeValue;
    }

    public void setOperateTypeValue(String operateTypeValue) {
        this.operateTypeValue = operateTypeValue;
    }

    public String getOperateTypeDisName() {
        return operateTypeDisName;
    }

    public void setOperateTypeDisName(String operateTypeDisName) {
        this.operateTypeDisName = operateTypeDisName;
    }

    public String getClientTypeValue() {
        return clientTypeValue;
    }

    public void setClientTypeValue(String clientTypeValue) {
        this.clientTypeValue = clientTypeValue;
    }

    public String getClientTypeDisName() {
        return clientTypeDisName;
    }

    public void setClientTypeDisName(String clientTypeDisName) {
        this.clientTypeDisName = clientTypeDisName;
    }

    public String getTdId() {
        return tdId;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }

    public String getTdName() {
        return tdName;
    }

    public void setTdName(String tdName) {
        this.tdName = tdName;
    }

    public String getAutherName() {
        return autherName;
    }

    public void setAutherName(String autherName) {
        this.autherName = autherName;
    }

    public String getAutherCheckinId() {
        return autherCheckinId;
    }

    public void setAutherCheckinId(String autherCheckinId) {
        this.autherCheckinId = autherCheckinId;
    }

    public String getAuthedName() {
        return authedName;
    }

    public void setAuthedName(String authedName) {
        this.authedName = authedName;
    }

    public Integer getMajor() {
        return major;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getPrivilegeCreateTime() {
        return privilegeCreateTime;
    }

    public void setPrivilegeCreateTime(String privilegeCreateTime) {
        this.privilegeCreateTime = privilegeCreateTime;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperationComment() {
        return operationComment;
    }

    public void setOperationComment(String operationComment) {
        this.operationComment = operationComment;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getHistoryCreateTime() {
        return historyCreateTime;
    }

    public void setHistoryCreateTime(String historyCreateTime) {
        this.historyCreateTime = historyCreateTime;
    }

    public Integer getPrivilegeId() {
        return privilegeId;
    }

    public void setPrivilegeId(Integer privilegeId) {
        this.privilegeId = privilegeId;
    }

    public Integer getAutherId() {
        return autherId;
    }

    public void setAutherId(Integer autherId) {
        this.autherId = autherId;
    }

    public Integer getAutherRoomId() {
        return autherRoomId;
    }

    public void setAutherRoomId(Integer autherRoomId) {
        this.autherRoomId = autherRoomId;
    }

    public String getAutherRoomName() {
        return autherRoomName;
    }

    public void setAutherRoomName(String autherRoomName) {
        this.autherRoomName = autherRoomName;
    }

    public Integer getAuthedId() {
        return authedId;
    }

    public void setAuthedId(Integer authedId) {
        this.authedId = authedId;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public Integer getEnable() {
        return enable;
    }

    public void setEnable(Integer enable) {
        this.enable = enable;
    }

    public Integer getKeepOpen() {
        return keepOpen;
    }

    public void setKeepOpen(Integer keepOpen) {
        this.keepOpen = keepOpen;
    }

    public Integer getHasPrivilege() {
        return hasPrivilege;
    }

    public void setHasPrivilege(Integer hasPrivilege) {
        this.hasPrivilege = hasPrivilege;
    }

    /**
     * Sorts entries by historyCreateTime in descending string order. Example: this entry holds "a"
     * and the argument holds "b"; "b".compareTo("a") is positive, so this entry sorts after and
     * larger strings come first. String order follows time order only when all values share one
     * fixed-width format.
     */
    public int compareTo(CEntityBean entity) {
        int diff = 0;
        // For an argument that is not of this type, including null, the parent's compareTo gives
        // the result.
        if (!(entity instanceof DoorlockPrivilegeHistoryBean)) {
            diff = super.compareTo(entity);

        } else {
            DoorlockPrivilegeHistoryBean bean = (DoorlockPrivilegeHistoryBean) entity;
            if (bean.getHistoryCreateTime() == null) {
                // If the argument has no historyCreateTime, this entry sorts before it unless it has
                // none either, so entries without a time go to the end.
                diff = this.historyCreateTime == null ? 0 : -1;

            } else if (this.historyCreateTime == null) {
                // This entry lacks a time while the argument has one, so it sorts after,
                // completing the rule that entries without a time go last.
                diff = 1;

            } else {
                // The argument's value is the receiver here, which reverses natural string order
                // into descending order; swapping the operands would put the smallest strings
                // first.
                diff = bean.getHistoryCreateTime().compareTo(this.historyCreateTime);

            }
        }

        return diff;
    }
}
