package com.vallalin.saas.beans.base;

/**
 * 操作信息
 */
public class OperationInfo {
}
