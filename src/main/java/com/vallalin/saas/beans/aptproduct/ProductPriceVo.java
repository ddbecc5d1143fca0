package com.vallalin.saas.beans.aptproduct;

/**
 * 产品价格
 */
public class ProductPriceVo {
}
