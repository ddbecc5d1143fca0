package com.vallalin.saas.beans.aptproduct;

/**
 * 产品押金
 */
public class ProductDepositVo {
}
