/*
 * Stores and reads small typed values in a named SharedPreferences file through one shared
 * instance. forName records the file name in a static field and returns that instance, so put and
 * get use whatever name the latest forName call set and must follow it directly. Writes pick a
 * typed putter by the value's runtime class and save through apply when the Editor offers it,
 * otherwise commit; reads pick the getter by the default value's class.
 */
package com.calveria.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 需要保存少量数据时在app的preference文件中存取
 */
public final class PrefsStore {

    private static PrefsStore instance = new PrefsStore();
    private static String prefsName;

    public static PrefsStore forName(String prefName) {
        // Static and shared by all callers; a later forName call changes the file for every
        // subsequent put or get.
        PrefsStore.prefsName = prefName;
        return instance;
    }

    /**
     * Write key-value pair to preference
     */
    private void write(Context context, String prefName, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, ((Integer) object).intValue());
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, ((Boolean) object).booleanValue());
        } else if (object instanceof Float) {
            editor.putFloat(key, ((Float) object).floatValue());
        } else if (object instanceof Long) {
            editor.putLong(key, ((Long) object).longValue());
        } else {
            // Any other type is saved as its toString text: a Double 1.5 becomes the String 1.5
            // and reads back only with a String default.
            editor.putString(key, object.toString());
        }
        EditorApplier.apply(editor);
    }

    public void put(Context context, String key, Object object) {
        write(context, prefsName, key, object);
    }

    /**
     * Read key-value pair from preference
     */
    private Object read(Context context, String prefName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);

        // The default's class selects the getter; if the stored value has another type,
        // SharedPreferences throws ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return Integer.valueOf(sp.getInt(key, ((Integer) defaultObject).intValue()));
        } else if (defaultObject instanceof Boolean) {
            return Boolean.valueOf(sp.getBoolean(key, ((Boolean) defaultObject).booleanValue()));
        } else if (defaultObject instanceof Float) {
            return Float.valueOf(sp.getFloat(key, ((Float) defaultObject).floatValue()));
        } else if (defaultObject instanceof Long) {
            return Long.valueOf(sp.getLong(key, ((Long) defaultObject).longValue()));
        } else {
            // A default of any other type, or null, yields null without reading.
            return null;
        }
    }

    public Object get(Context context, String key, Object defaultObject) {
        return read(context, prefsName, key, defaultObject);
    }

    /**
     * Calls Editor.apply() through reflection when it exists, otherwise falls back to commit()
     */
    private static class EditorApplier {

        /**
         * Looked up once when the nested class initializes and reused for every write.
         */
        private static final Method applyMethod = lookupApplyMethod();

        private static Method lookupApplyMethod() {
            Method m = null;
            try {
                m = android.content.SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return m;
        }

        public static void apply(android.content.SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply updates memory at once and writes to disk in the background.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }

            // Reached when apply is absent or its reflective call failed; commit writes
            // synchronously.
            editor.commit();
        }

    }


}
