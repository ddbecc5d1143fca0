package net.minidev.asm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// filter deciding whether a field's getter or setter may be used
public interface FieldFilter {
    /**
     * @return true when the accessor method of the field may be used
     */
    boolean canUse(Field field, Method method);
}
