package com.calveria.apartment.v2.bean;

/**
 * 门锁长效密码的登记结果
 */
public class BookBean {
}
