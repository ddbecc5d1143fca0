/*
 * Records a room status change from an old to a new status string for an id, and adds a
 * RoomStatusType on top of the base status entity. validate only calls the parent's check, so type
 * is never checked.
 */
package com.vallalin.saas.beans.room;

import com.vallalin.saas.basic.constants.RoomStatusType;
import com.vallalin.saas.beans.base.StatusEntity;

/**
 * 房间主状态实体类
 */
public class RoomRegisterStatusEntity extends StatusEntity {

    private RoomStatusType type;

    public RoomRegisterStatusEntity() {
    }

    /**
     * Id and both statuses go to the parent; only type is kept in this class.
     */
    public RoomRegisterStatusEntity(Integer id, RoomStatusType type, String oldStatus, String newStatus) {
        super(id,oldStatus,newStatus);
        this.type = type;
    }

    @Override
    public boolean validate() {
        return super.validate();
    }

    public RoomStatusType getType() {
        return type;
    }

    public void setType(RoomStatusType type) {
        this.type = type;
    }

    /**
     * The output puts type between the id and the two statuses, under the label "StatusEntity".
     */
    @Override
    public String toString() {
        return "StatusEntity [id=" + getId() + ", type=" + getType() + ", oldStatus=" + getOldStatus() + ", newStatus="
                + getNewStatus() + "]";
    }
}
