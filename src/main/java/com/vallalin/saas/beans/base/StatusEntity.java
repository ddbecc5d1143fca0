/*
 * Carries an id with an old and a new status string. The getters trim both statuses, and validate
 * checks that all three values are present.
 */
package com.vallalin.saas.beans.base;

public class StatusEntity {
    private Integer id;
    private String oldStatus;
    private String newStatus;

    public StatusEntity(){
    }

    public StatusEntity(Integer id, String oldStatus, String newStatus){
        this.id = id;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOldStatus() {
        // Only the returned copy is trimmed; the field keeps its spaces, and an all-space value
        // comes back as "", which validate treats as empty.
        return oldStatus == null ? null : oldStatus.trim();
    }

    public void setOldStatus(String oldStatus) {
        this.oldStatus = oldStatus;
    }

    public String getNewStatus() {
        return newStatus == null ? null : newStatus.trim();
    }

    public void setNewStatus(String newStatus) {
        this.newStatus = newStatus;
    }

    public boolean validate(){
        // Works on the trimmed getter values. Any non-null id passes, zero included, while a
        // status of "null" or "NULL" fails the check.
        return BaseUtils.isNotEmpty(this.getId()) && BaseUtils.isNotEmpty(this.getNewStatus()) && BaseUtils.isNotEmpty(this.getOldStatus());
    }

}
