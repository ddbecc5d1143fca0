package net.minidev.asm;

// accessor name helpers for Accessor
public class ASMUtil {
    /**
     * setter name: "set" + capitalised field name
     */
    public static String getSetterName(String key) {
        return "set" + capitalize(key);
    }

    /**
     * getter name: "get" + capitalised field name
     */
    public static String getGetterName(String key) {
        return "get" + capitalize(key);
    }

    /**
     * boolean getter name: "is" + capitalised field name
     */
    public static String getIsName(String key) {
        return "is" + capitalize(key);
    }

    private static String capitalize(String key) {
        char c = key.charAt(0);
        if (c >= 'a' && c <= 'z') {
            return Character.toUpperCase(c) + key.substring(1);
        }
        return key;
    }
}
