package com.vallalin.saas.basic.constants;

/**
 * 房间状态的类型
 */
public enum RoomStatusType {
}
