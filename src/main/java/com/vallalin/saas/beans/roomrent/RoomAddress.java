package com.vallalin.saas.beans.roomrent;

/**
 * 房间地址
 */
public class RoomAddress {
}
