package com.vallalin.saas.beans.house.view;

/**
 * 房源下的房间
 */
public class RoomView {
}
