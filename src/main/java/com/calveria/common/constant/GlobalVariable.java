/*
 * Holds a process-wide static flag for whether an active network is available.
 */
package com.calveria.common.constant;

/**
 * 全局变量
 */
public class GlobalVariable {

    // 当前是否有可用网络
    public static boolean bHasActivieNetWork;

    public GlobalVariable() {
    }
}
