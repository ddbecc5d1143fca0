/*
 * Records a status change from an old to a new status string for an id, with no fields of its own.
 * Construction and validation both defer to StatusEntity.
 */
package com.vallalin.saas.beans.room;

import com.vallalin.saas.beans.base.StatusEntity;

public class RoomStatusEntity extends StatusEntity {

    public RoomStatusEntity() {
    }

    public RoomStatusEntity(Integer id, String oldStatus, String newStatus) {
        super(id,oldStatus,newStatus);
    }

    @Override
    public boolean validate() {
        return super.validate();
    }
}
