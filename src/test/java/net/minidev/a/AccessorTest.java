package net.minidev.a;

import org.junit.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * K2：按字段找访问方式——公有字段、getter/setter（boolean 用 is 前缀）、过滤器、静态与 transient 字段
 */
public class AccessorTest {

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

    private static b_2 accessor(String field, j filter) throws Exception {
        return new b_2(Bean.class, Bean.class.getDeclaredField(field), filter);
    }

    @Test
    public void accessorsAreFoundPerFieldAndFiltered() throws Exception {
        b_2 name = accessor("name", c.amy);
        assertTrue(name.isReadable() && name.isWritable());
        assertEquals(String.class, name.getType());

        b_2 age = accessor("age", c.amy);
        assertTrue(age.isReadable() && age.isWritable());
        assertEquals(int.class, age.getType());

        assertTrue(accessor("active", c.amy).isReadable());
        assertTrue(accessor("vip", c.amy).isReadable());

        b_2 code = accessor("code", c.amy);
        assertTrue(code.isWritable());
        assertFalse(code.isReadable());

        assertFalse(accessor("secret", c.amy).isUsable());
        assertFalse(accessor("count", c.amy).isUsable());
        assertNull(accessor("temp", c.amy).getType());

        // 过滤器只放行 getter：age 只读，只有 setter 的 code 不可用
        j gettersOnly = new j() {
            @Override
            public boolean a(Field field, Method method) {
                return method.getParameterTypes().length == 0;
            }
        };
        b_2 readOnlyAge = accessor("age", gettersOnly);
        assertTrue(readOnlyAge.isReadable());
        assertFalse(readOnlyAge.isWritable());
        assertFalse(accessor("code", gettersOnly).isUsable());
    }
}
