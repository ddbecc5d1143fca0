package com.calveria.apartment.v2.bean;

/**
 * 门锁工单的提交结果
 */
public class ZelkovaSheetBean {
}
