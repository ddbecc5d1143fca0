/*
 * One user's entry in a shared-resource queue, with the customer, the user, the chosen use time
 * and the times the entry started queuing and waiting. compareTo groups entries by resource id
 * and, within a resource, orders them by when they started queuing, then by id. A sorted list
 * therefore reads as each resource's queue in arrival order.
 */
package com.vallalin.saas.beans.shareresource;

import java.util.Date;

public class ShareResourceQueueVo implements Comparable<ShareResourceQueueVo> {

    private Integer id;

    private Integer customerId;

    private Integer userId;

    private Integer shareResourceId;

    private Integer customUseTime;

    private Date startQueueTime;

    /**
     * Not part of the ordering; like customUseTime, createTime and updateTime, it changes nothing
     * in compareTo.
     */
    private Date startWaitTime;

    private Date createTime;

    private Date updateTime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getShareResourceId() {
        return shareResourceId;
    }

    public void setShareResourceId(Integer shareResourceId) {
        this.shareResourceId = shareResourceId;
    }

    public Integer getCustomUseTime() {
        return customUseTime;
    }

    public void setCustomUseTime(Integer customUseTime) {
        this.customUseTime = customUseTime;
    }

    public Date getStartQueueTime() {
        return startQueueTime;
    }

    public void setStartQueueTime(Date startQueueTime) {
        this.startQueueTime = startQueueTime;
    }

    public Date getStartWaitTime() {
        return startWaitTime;
    }

    public void setStartWaitTime(Date startWaitTime) {
        this.startWaitTime = startWaitTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public int compareTo(ShareResourceQueueVo obj) {
        // Kept at 1 when obj is null, so a null argument ranks before this.
        int compareToResult = 1;

        if (obj != null) {
            // Null resource ids sort first: this null against obj 5 returns -1, and both null
            // moves on to the queue time. Otherwise ids 5 and 7 return -1, which ends the
            // comparison.
            if (obj.getShareResourceId() == null) {
                if (this.getShareResourceId() != null) {
                    return compareToResult;
                }
            } else if (this.getShareResourceId() == null) {
                return -1;
            } else {
                compareToResult = this.getShareResourceId().compareTo(obj.getShareResourceId());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            // The queue start follows the same scheme: earlier Date first, nulls before any Date,
            // and both null falling through.
            if (obj.getStartQueueTime() == null) {
                if (this.getStartQueueTime() != null) {
                    return 1;
                }
            } else if (this.getStartQueueTime() == null) {
                return -1;
            } else {
                compareToResult = this.getStartQueueTime().compareTo(obj.getStartQueueTime());

                if (compareToResult != 0) {
                    return compareToResult;
                }
            }

            // Last tie-break; both ids must be non-null once resource and queue time tie.
            compareToResult = this.getId().compareTo(obj.getId());
        }

        return compareToResult;
    }

}
