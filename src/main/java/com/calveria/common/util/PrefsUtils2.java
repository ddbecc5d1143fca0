package com.calveria.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 读写应用默认的preference文件（packageName + "_preferences"，与PrefsUtils相同）
 */
public final class PrefsUtils2 {

    private PrefsUtils2() {
    }

    public static void put(Context context, String key, Object value) {
        PrefsUtils.put(context, key, value);
    }

    /**
     * 返回与默认值同类型的装箱值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        return PrefsUtils.get(context, null, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
