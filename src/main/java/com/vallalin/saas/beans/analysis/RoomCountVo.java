package com.vallalin.saas.beans.analysis;

/**
 * 房间数量统计项
 */
public class RoomCountVo {
}
