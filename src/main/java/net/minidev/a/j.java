package net.minidev.a;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// filter deciding whether a field's getter or setter may be used
public interface j {
    /**
     * @return true when the accessor method of the field may be used
     */
    boolean a(Field field, Method method);
}
