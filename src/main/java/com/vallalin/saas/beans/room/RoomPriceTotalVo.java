package com.vallalin.saas.beans.room;

/**
 * 房间价格合计
 */
public class RoomPriceTotalVo {
}
