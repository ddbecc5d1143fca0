package com.vallalin.saas.beans.house;

/**
 * 房源交付
 */
public class HouseDeliveryVo {
}
