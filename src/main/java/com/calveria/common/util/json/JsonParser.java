/*
 * Holds one Gson, built when the class loads, that reads and writes dates as yyyy-MM-dd HH:mm:ss
 * and creates Map targets as LinkedHashMap. Each accessor and each toJson or fromJson variant uses
 * that same object, so every caller gets identical date and map handling.
 */
package com.calveria.common.util.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 共用的 Gson, 日期格式 yyyy-MM-dd HH:mm:ss(与服务器一致)
 */
public final class JsonParser {

    // Map 类型解析为 LinkedHashMap（保持顺序）：调用方（ErrorMessages）把结果当作 HashMap 使用
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(Map.class, new InstanceCreator<Map<?, ?>>() {
                @Override
                public Map<?, ?> createInstance(Type type) {
                    return new LinkedHashMap<>();
                }
            }).create();

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static String toJsonString(Object o) {
        return GSON.toJson(o);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // text.
        return GSON.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parse(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
