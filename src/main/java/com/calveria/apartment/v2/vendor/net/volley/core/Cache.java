/*
 * Holds only the response headers that a successful parse passes along with its result.
 */
package com.calveria.apartment.v2.vendor.net.volley.core;

import java.util.Map;

/**
 * 响应的缓存信息; 本队列不做缓存, 只随成功结果带上响应头
 */
public class Cache {

    public static class Entry {

        public Map<String, String> responseHeaders;
    }
}
