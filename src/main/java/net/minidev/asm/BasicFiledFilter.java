package net.minidev.asm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// accepts every field accessor
public class BasicFiledFilter implements FieldFilter {
    /**
     * Shared instance; the filter keeps no state.
     */
    public static final BasicFiledFilter SINGLETON = new BasicFiledFilter();

    @Override
    public boolean canUse(Field field, Method getset) {
        // Always true, so Accessor keeps every getter and setter it finds.
        return true;
    }
}
