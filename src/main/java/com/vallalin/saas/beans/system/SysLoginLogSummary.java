package com.vallalin.saas.beans.system;

/**
 * 登录日志汇总
 */
public class SysLoginLogSummary {
}
