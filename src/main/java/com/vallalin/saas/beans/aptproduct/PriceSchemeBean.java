package com.vallalin.saas.beans.aptproduct;

/**
 * 价格方案
 */
public class PriceSchemeBean {
}
