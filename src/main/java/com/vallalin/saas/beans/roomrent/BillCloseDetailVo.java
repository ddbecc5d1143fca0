package com.vallalin.saas.beans.roomrent;

/**
 * 结算明细
 */
public class BillCloseDetailVo {
}
