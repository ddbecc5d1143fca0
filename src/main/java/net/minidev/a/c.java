package net.minidev.a;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// accepts every field accessor
public class c implements j {
    /**
     * Shared instance; the filter keeps no state.
     */
    public static final c amy = new c();

    @Override
    public boolean a(Field field, Method getset) {
        // Always true, so b_2 keeps every getter and setter it finds.
        return true;
    }
}
