package net.minidev.a;

// accessor name helpers for b_2
public class a_2 {
    /**
     * setter name: "set" + capitalised field name
     */
    public static String dE(String key) {
        return "set" + capitalize(key);
    }

    /**
     * getter name: "get" + capitalised field name
     */
    public static String dF(String key) {
        return "get" + capitalize(key);
    }

    /**
     * boolean getter name: "is" + capitalised field name
     */
    public static String dG(String key) {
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
