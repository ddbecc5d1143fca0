package com.vallalin.saas.beans.doorlock;

/**
 * 门锁权限
 */
public class DoorlockPrivilegeVo {
}
