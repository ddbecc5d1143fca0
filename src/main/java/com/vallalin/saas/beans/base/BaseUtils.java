/*
 * Static emptiness checks used by the beans, for example by StatusEntity.validate. isNotEmpty only
 * negates isEmpty, so the two always disagree for the same input.
 */
package com.vallalin.saas.beans.base;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

public final class BaseUtils {
    
    private BaseUtils() {
    }
    
    /**
     * 检查 {@link String}, 数组, {@link Map}, {@link Collection} 类型的对象是否为空或等于"NULL"或"null"
     */
    public static boolean isEmpty(Object obj) {
        boolean result = true;
        if (obj != null) {
            if (obj instanceof String) {
                String s = (String) obj;
                // Untrimmed text is compared against "null" and "NULL", so " null " (length 6,
                // trimmed length 4) counts as non-empty, and so does mixed case such as "Null".
                result = s.trim().length() == 0 || "null".equals(s) || "NULL".equals(s);
            } else if (obj.getClass().isArray()) {
                // Reflection gives the length of any array type, primitive arrays included.
                result = Array.getLength(obj) == 0;
            } else if (obj instanceof Collection) {
                result = ((Collection) obj).isEmpty();
            } else if (obj instanceof Map) {
                result = ((Map) obj).isEmpty();
            } else {
                // Any other non-null object, such as an Integer 0, counts as non-empty.
                result = false;
            }
        }
        return result;
    }
    
    /**
     * 如果{@link #isEmpty}(obj) 则返回 false, 否则返回 true
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
