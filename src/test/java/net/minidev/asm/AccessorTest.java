/*
 * Builds an Accessor for single fields of a sample bean and checks how it reads and writes each
 * one. A field can be reached directly when it is public, or through a getter and setter. A
 * boolean getter may use the "is" prefix, while a boxed Boolean uses "get". A FieldFilter can
 * reject individual methods. Static fields are not usable, and a transient field gives no type.
 */
package net.minidev.asm;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 按字段找访问方式——公有字段、getter/setter（boolean 用 is 前缀）、过滤器、静态与 transient 字段
 */
public class AccessorTest {

    /**
     * Each field covers one case: a public field, a getter and setter pair, a primitive "is"
     * getter, a boxed "get" getter, a setter only, no methods, static, and transient.
     */
    @SuppressWarnings("unused")
    static class Bean {
        public static int count;
        public transient String temp;
        public String name;
        private int age;
        private boolean active;
        private Boolean vip;
        private String code;
        private String secret;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public boolean isActive() {
            return active;
        }

        public Boolean getVip() {
            return vip;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    private static Accessor accessor(String field, FieldFilter filter) throws Exception {
        // getDeclaredField also finds private fields, so fields reachable only through methods can
        // be tested.
        return new Accessor(Bean.class, Bean.class.getDeclaredField(field), filter);
    }

    @Test
    public void accessorsAreFoundPerFieldAndFiltered() throws Exception {
        Accessor name = accessor("name", BasicFiledFilter.SINGLETON);
        assertTrue(name.isReadable() && name.isWritable());
        assertEquals(String.class, name.getType());

        Accessor age = accessor("age", BasicFiledFilter.SINGLETON);
        assertTrue(age.isReadable() && age.isWritable());
        assertEquals(int.class, age.getType());

        assertTrue(accessor("active", BasicFiledFilter.SINGLETON).isReadable());
        assertTrue(accessor("vip", BasicFiledFilter.SINGLETON).isReadable());

        Accessor code = accessor("code", BasicFiledFilter.SINGLETON);
        assertTrue(code.isWritable());
        // Only setCode exists, so code can be written but not read.
        assertFalse(code.isReadable());

        // A private field with no methods, and a static field, both count as unusable with the
        // basic filter.
        assertFalse(accessor("secret", BasicFiledFilter.SINGLETON).isUsable());
        assertFalse(accessor("count", BasicFiledFilter.SINGLETON).isUsable());
        // For the transient field the test expects no type at all, rather than checking usability.
        assertNull(accessor("temp", BasicFiledFilter.SINGLETON).getType());

        // 过滤器只放行 getter：age 只读，只有 setter 的 code 不可用
        FieldFilter gettersOnly = new FieldFilter() {
            @Override
            public boolean canUse(Field field, Method method) {
                // Lets through only methods with no parameters, which means getters pass and every
                // one-argument setter is rejected.
                return method.getParameterTypes().length == 0;
            }
        };
        Accessor readOnlyAge = accessor("age", gettersOnly);
        assertTrue(readOnlyAge.isReadable());
        // Rejecting setAge leaves age readable through getAge only.
        assertFalse(readOnlyAge.isWritable());
        // code's only accessor is its setter, so once the filter rejects it nothing is left.
        assertFalse(accessor("code", gettersOnly).isUsable());
    }
}
