/*
 * Static front end over PrefsStore: put and get route to a named file and fall back to the default
 * file when the name is empty, while remove and contains act only on the default file.
 */
package com.calveria.common.util;

import android.content.Context;
import android.content.SharedPreferences;

//默认存储到name为 packageName+"_preferences" 的文件里面
public class PrefsUtils {

    public static void put(Context context, String key, Object object) {
        put(context, getDefaultPrefsName(context), key, object);
    }

    /**
     * 写入preference
     */
    public static void put(Context context, String prefsName, String key, Object object) {
        // An empty or null name, as the short overloads pass, selects the default file.
        prefsName = StringUtils.isEmpty(prefsName) ? getDefaultPrefsName(context) : prefsName;
        PrefsStore.forName(prefsName).put(context, key, object);
    }

    /**
     * 读取preference
     */
    public static Object get(Context context, String prefsName, String key, Object defaultObject) {
        prefsName = StringUtils.isEmpty(prefsName) ? getDefaultPrefsName(context) : prefsName;
        return PrefsStore.forName(prefsName).get(context, key, defaultObject);
    }

    /**
     * 返回与默认值同类型的装箱值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // A default outside String, Integer, Boolean, Float and Long gives null.
        return get(context, null, key, defaultValue);
    }

    public static void remove(Context context, String key) {
        // Removes from the default file only, so keys written under another name stay; saved with
        // apply, so the disk write is asynchronous.
        prefs(context).edit().remove(key).apply();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(getDefaultPrefsName(context), Context.MODE_PRIVATE);
    }

    private static String getDefaultPrefsName(Context context) {
        return context.getPackageName() + "_preferences";
    }

}
