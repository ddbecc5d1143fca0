package com.vallalin.saas.beans.house;

/**
 * 房源合同
 */
public class HouseContractVo {
}
