/*
 * Identifies a party by customId and eventType, with customName and eventTypeDesc carried
 * alongside. Equality, hashing and ordering use only customId and eventType. Instances that differ
 * only in the two name fields therefore act as the same key in a set or map and compare as 0.
 */
package com.vallalin.saas.beans.doorlock;

import java.util.Objects;

public class Authorizee implements Comparable<Authorizee>{
    private Integer customId;
    private String customName;
    private String eventType;
    private String eventTypeDesc;
    public Authorizee(Integer customId, String customName, String eventType, String eventTypeDesc){
        this.customId = customId;
        this.customName = customName;
        this.eventType = eventType;
        this.eventTypeDesc = eventTypeDesc;
    }

    /**
     * Leaves every field null, so customId must be set before such an instance takes part in
     * compareTo.
     */
    public Authorizee(){

    }
    public Integer getCustomId() {
        return customId;
    }
    public void setCustomId(Integer customId) {
        this.customId = customId;
    }
    public String getCustomName() {
        return customName;
    }
    public void setCustomName(String customName) {
        this.customName = customName;
    }
    public String getEventTypeDesc() {
        return eventTypeDesc;
    }
    public void setEventTypeDesc(String eventTypeDesc) {
        this.eventTypeDesc = eventTypeDesc;
    }
    public String getEventType() {
        return eventType;
    }
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
    
    /**
     * Orders by eventType first, putting a null eventType before any non-null one, then by
     * customId; a null argument gives 1. Example: (eventType "A", customId 7) against ("A", 3)
     * finds equal types, then 7 compared with 3 is positive, so the first sorts after.
     */
    public int compareTo(Authorizee a) {
        int ret = 1;
        if (a != null) {
            if (a.getEventType() == null) {
                if (this.getEventType() != null) {
                    return 1;
                }
            } else if (this.getEventType() == null) {
                return -1;
            } else {
                ret = this.getEventType().compareTo(a.getEventType());
                if (ret != 0) {
                    return ret;
                }
            }

            // Reached when both eventTypes are null or equal; both customIds must be non-null
            // here, since Integer.compareTo on null throws NullPointerException.
            ret = this.getCustomId().compareTo(a.getCustomId());
        }

        return ret;
    }
    
    public boolean equals(Object obj){
        boolean ret = true;
        if (this == obj) {
            ret = true;
        } else if (!(obj instanceof Authorizee)) {
            ret = false;
        } else {
            Authorizee a = (Authorizee) obj;
            // Objects.equals lets a null customId or eventType match null, in line with hashCode
            // hashing the same two fields.
            if(!Objects.equals(this.getCustomId(), a.getCustomId()) || !Objects.equals(this.getEventType(), a.getEventType())){
                ret = false;
            }
        }
        return ret;
    }

    public int hashCode() {
        return Objects.hash(getCustomId(), getEventType());
    }
}
