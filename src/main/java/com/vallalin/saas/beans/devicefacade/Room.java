package com.vallalin.saas.beans.devicefacade;

/**
 * 锁分组中的房间
 */
public class Room {
}
