package com.vallalin.saas.beans.room;

/**
 * 楼层
 */
public class RoomFloorVo {
}
