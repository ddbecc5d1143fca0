package com.vallalin.saas.beans.system.app.log;

/**
 * 应用安装日志汇总
 */
public class AppInstallLogSummary {
}
