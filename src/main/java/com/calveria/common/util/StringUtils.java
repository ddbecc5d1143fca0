/*
 * Static helpers for blank checks, null-tolerant concatenation, lenient number parsing,
 * two-decimal money text, and phone and email format checks. The numeric methods convert through
 * toString and Double.parseDouble. Any text Java reads as a double is accepted, and anything else
 * counts as 0.
 */
package com.calveria.common.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、空安全拼接、数字转换、金额格式化、手机号和邮箱校验
 */
public final class StringUtils {

    /**
     * Eleven digits starting with 1; the input is trimmed before matching.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * A local part of word characters, dots, plus and minus, then a domain with at least one
     * dot-separated label.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private StringUtils() {
    }

    /**
     * null、空白文本为空；数字等其他对象只有null为空
     */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return value.toString().trim().isEmpty();
        }
        return false;
    }

    /**
     * 把各部分依次拼接，null记作""
     */
    public static String toString(Object... parts) {
        if (parts == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            if (part instanceof BigDecimal) {
                // toPlainString avoids exponent form: a BigDecimal of 1E+3 is appended as 1000.
                sb.append(((BigDecimal) part).toPlainString());
            } else if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * null或无法解析时为0
     */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            // Parsing as a double accepts decimals and exponents and then truncates: "12.9" gives
            // 12 and "1e3" gives 1000. Values beyond the int range saturate at its limits. A
            // Number argument uses intValue instead.
            return (int) Double.parseDouble(toString(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            // Follows the same rules as toInt, with long limits.
            return (long) Double.parseDouble(toString(value).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * 比较数字文本和数值：小于、等于、大于分别返回负数、0、正数；无法解析的文本按0算
     */
    public static int compare(String number, double value) {
        return Double.compare(toDouble(number), value);
    }

    public static String formatAmount(Object amount) {
        return formatMoney(amount);
    }

    /**
     * 金额保留两位小数，null为"0.00"
     */
    public static String formatMoney(Object amount) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 2.345 rounds half up to
        // 2.35. Unparseable text also gives 0.00.
        return BigDecimal.valueOf(toDouble(amount)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isMobile(CharSequence s) {
        return s != null && MOBILE.matcher(s.toString().trim()).matches();
    }

    public static boolean isValidMobile(CharSequence s) {
        return isMobile(s);
    }

    public static boolean isValidEmail(CharSequence s) {
        return s != null && EMAIL.matcher(s.toString().trim()).matches();
    }

    private static double toDouble(Object value) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(toString(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
