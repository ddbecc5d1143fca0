package net.minidev.asm;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

public class Accessor {
    protected String fieldName;
    // field type
    protected Class<?> type;
    // generic field type
    protected Type genericType;
    protected Field field;
    // getter
    protected Method getter;
    // setter
    protected Method setter;
    protected int index;

    public int getIndex() {
        return index;
    }

    public boolean isPublic() {
        return setter == null;
    }

    public boolean isEnum() {
        return type.isEnum();
    }

    public String getName() {
        return fieldName;
    }

    public Class<?> getType() {
        return type;
    }

    public boolean isUsable() {
        return (field != null || getter != null || setter != null);
    }

    public boolean isReadable() {
        return field != null || getter != null;
    }

    public boolean isWritable() {
        return field != null || setter != null;
    }

    /**
     * Static and transient fields, and fields with no usable public field or accessor, end with
     * type and genericType null.
     */
    public Accessor(Class<?> cls, Field f, FieldFilter filter) {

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
        String setterEx = ASMUtil.getSetterName(f.getName());
        try {
            // getDeclaredMethod finds only methods declared on cls itself, with a parameter of
            // exactly the field type; a miss leaves setter null.
            setter = cls.getDeclaredMethod(setterEx, f.getType());
        } catch (Exception e) {
        }

        // getter
        String getterEx;
        // Only primitive boolean takes the alternate getter name; Boolean uses the normal one.
        boolean isBool = f.getType().equals(boolean.class);
        getterEx = ((isBool) ? ASMUtil.getIsName(f.getName()) : ASMUtil.getGetterName(f.getName()));
        try {
            getter = cls.getDeclaredMethod(getterEx);
        } catch (Exception e) {
        }
        // A boolean field with no match for the first name is tried again with the normal getter
        // name.
        if ((getter == null) && (isBool)) {
            try {
                getter = cls.getDeclaredMethod(ASMUtil.getGetterName(f.getName()));
            } catch (Exception e) {
            }
        }
        // there is nothing to use
        if (this.field == null && getter == null && setter == null)
            return;
        // filter setter and getter
        if (getter != null && !filter.canUse(f, getter))
            getter = null;
        // The filter can drop getter and setter, but never the public field.
        if (setter != null && !filter.canUse(f, setter))
            setter = null;
        // there is nothing to use
        if (getter == null && setter == null && this.field == null)
            return;
        // Types are set only when something usable is left.
        type = f.getType();
        genericType = f.getGenericType();
    }
}
