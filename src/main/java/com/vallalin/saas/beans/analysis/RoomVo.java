package com.vallalin.saas.beans.analysis;

/**
 * 房间分析记录的基类
 */
public class RoomVo {
}
