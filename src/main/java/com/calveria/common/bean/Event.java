package com.calveria.common.bean;

/**
 * 事件通知bean
 */
public class Event {

    /**
     * 退出应用
     */
    public static class ShutDownBitch {
    }
}
