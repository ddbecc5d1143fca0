/*
 * A room tag that holds only its display name, read through getTagName.
 */
package com.vallalin.saas.beans.room;

/**
 * 房间标签
 */
public class RoomTagsVo {

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
