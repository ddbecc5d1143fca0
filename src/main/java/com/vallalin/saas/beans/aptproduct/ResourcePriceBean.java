package com.vallalin.saas.beans.aptproduct;

/**
 * 资源价格
 */
public class ResourcePriceBean {
}
