package com.vallalin.saas.beans.devicefacade;

/**
 * 第三方实体的基类
 */
public class ThirdEntityBean {
}
