package com.vallalin.saas.beans.apartment;

/**
 * 独享设备的使用状态，设备排序时按常量次序比较
 */
public enum AptTargetDeviceUseStatusBean {
}
