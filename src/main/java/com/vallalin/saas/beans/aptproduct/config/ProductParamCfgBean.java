package com.vallalin.saas.beans.aptproduct.config;

/**
 * 产品参数配置
 */
public class ProductParamCfgBean {
}
