package net.minidev.a;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class b_2 {
    protected String fieldName;
    // field type
    protected Class<?> amw;
    // generic field type
    protected Type amx;
    protected Field field;
    // getter
    protected Method amv;
    // setter
    protected Method amu;
    protected int index;

    public int getIndex() {
        return index;
    }

    public boolean isPublic() {
        return amu == null;
    }

    public boolean isEnum() {
        return amw.isEnum();
    }

    public String getName() {
        return fieldName;
    }

    public Class<?> getType() {
        return amw;
    }

    public boolean isUsable() {
        return (field != null || amv != null || amu != null);
    }

    public boolean isReadable() {
        return field != null || amv != null;
    }

    public boolean isWritable() {
        return field != null || amu != null;
    }

    /**
     * Static and transient fields, and fields with no usable public field or accessor, end with
     * amw and amx null.
     */
    public b_2(Class<?> cls, Field f, j filter) {

        fieldName = f.getName();

        // field
        int mod = f.getModifiers();
        // Static or transient fields keep only their name; field, getter and setter stay null.
        if ((mod & (Modifier.STATIC | Modifier.TRANSIENT)) > 0)
            return;
        // Only a public field is kept for direct access.
        if ((mod & Modifier.PUBLIC) > 0) {
            this.field = f;
        }

        // Setter
        String setterEx = a_2.dE(f.getName());
        try {
            // getDeclaredMethod finds only methods declared on cls itself, with a parameter of
            // exactly the field type; a miss leaves amu null.
            amu = cls.getDeclaredMethod(setterEx, f.getType());
        } catch (Exception e) {
        }

        // getter
        String getterEx;
        // Only primitive boolean takes the alternate getter name; Boolean uses the normal one.
        boolean isBool = f.getType().equals(boolean.class);
        getterEx = ((isBool) ? a_2.dG(f.getName()) : a_2.dF(f.getName()));
        try {
            amv = cls.getDeclaredMethod(getterEx);
        } catch (Exception e) {
        }
        // A boolean field with no match for the first name is tried again with the normal getter
        // name.
        if ((amv == null) && (isBool)) {
            try {
                amv = cls.getDeclaredMethod(a_2.dF(f.getName()));
            } catch (Exception e) {
            }
        }
        // there is nothing to use
        if (this.field == null && amv == null && amu == null)
            return;
        // filter setter and getter
        if (amv != null && !filter.a(f, amv))
            amv = null;
        // The filter can drop getter and setter, but never the public field.
        if (amu != null && !filter.a(f, amu))
            amu = null;
        // there is nothing to use
        if (amv == null && amu == null && this.field == null)
            return;
        // Types are set only when something usable is left.
        amw = f.getType();
        amx = f.getGenericType();
    }
}
