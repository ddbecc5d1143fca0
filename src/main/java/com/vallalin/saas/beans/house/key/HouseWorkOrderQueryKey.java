/*
 * Holds work-order lookup values on top of CommonKey's fields. All five are boxed or String, so
 * each defaults to null until set.
 */
package com.vallalin.saas.beans.house.key;

import com.vallalin.saas.beans.query.CommonKey;

public class HouseWorkOrderQueryKey extends CommonKey {

    private Integer orgId;

    private String subject;

    /**
     * Null means the value was never supplied, which differs from an explicit false.
     */
    private Boolean recorded;

    /**
     * Stored as an Integer, while examStatus below is a String, so the two statuses are set and
     * compared with different types.
     */
    private Integer orderStatus;

    private String examStatus;

    public Integer getOrgId() {
        return orgId;
    }

    public void setOrgId(Integer orgId) {
        this.orgId = orgId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Boolean getRecorded() {
        return recorded;
    }

    public void setRecorded(Boolean recorded) {
        this.recorded = recorded;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }
}
