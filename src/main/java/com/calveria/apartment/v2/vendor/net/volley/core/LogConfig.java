/*
 * Global switch; when true, RequestQueue.perform logs each request's URL and any error.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

/**
 * 网络层日志开关
 */
public class LogConfig {

    public static boolean DEBUG = false;
}
