/*
 * Parses and formats dates with a new SimpleDateFormat on each call, so no formatter instance is
 * shared between threads, and turns past times into relative labels built from app strings. Most
 * methods swallow errors: parse returns null and format returns an empty string.
 */
package com.calveria.common.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.calveria.common.R;
import com.calveria.common.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * SimpleDateFormat线程不安全,想要调用静态变量，一定要使用ThreadLocal包装一下
 */
public final class DateUtils {

    public static Date parseDefault(String string) {
        return parse(string, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parse(String string, String pattern) {
        Date date = null;
        try {
            if (string != null) {
                // Uses the default locale and time zone; null input or text that fails to parse
                // leaves date null.
                date = new SimpleDateFormat(pattern).parse(string);
            }
        } catch (ParseException e) {
        }
        return date;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    public static String formatDefault(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatShort(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    public static String format(Date date, String pattern) {
        String result = "";
        try {
            // Any exception, such as a null date or an invalid pattern, is swallowed and yields an
            // empty string.
            result = new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 当前时间
     *
     * @param pattern 规则，如"yyyyMMdd_HHmmss"
     */
    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * Picks a label by elapsed time: the same calendar day gives minutes or hours ago, one local
     * day back gives 昨天 plus HH:mm, two days back the dby string plus HH:mm, and anything else the
     * plain date.
     */
    public static String formatRelative(Date date) {

        Calendar today = Calendar.getInstance();
        String time = new SimpleDateFormat("HH:mm").format(date);

        if (new SimpleDateFormat("yyyy-MM-dd").format(today.getTime()).equals(new SimpleDateFormat("yyyy-MM-dd").format(date))) {

            // Whole hours elapsed, truncated: 90 minutes ago gives 1, so the label is 1 followed
            // by hour_ago.
            int i = (int) ((today.getTimeInMillis() - date.getTime()) / (1000 * 3600));
            if (i == 0) {
                // Under an hour, minutes are truncated and floored at 1, so 30 seconds ago reads
                // as 1 minute ago.
                return Math.max((today.getTimeInMillis() - date.getTime()) / 60000, 1) + BaseApplication.getInstance().getString(R.string.minute_ago);
            } else
                return i + BaseApplication.getInstance().getString(R.string.hour_ago);

        } else {
            // Epoch-day numbers are counted in local calendar days, using the default time zone offset.
            long date1 = (date.getTime() + TimeZone.getDefault().getOffset(date.getTime())) / 86400000;
            long date2 = (today.getTimeInMillis() + TimeZone.getDefault().getOffset(today.getTimeInMillis())) / 86400000;
            // Example: 23:00 local yesterday with now at 01:00 gives day numbers differing by 1,
            // so the result is 昨天23:00 even though only two hours passed.
            int i = (int) (date2 - date1);

            // Here 0 means the same local day number.
            if (i == 0) {
                int j = (int) ((today.getTimeInMillis() - date.getTime()) / (1000 * 3600));
                if (j == 0) {
                    return Math.max((today.getTimeInMillis() - date.getTime()) / 60000, 1) + BaseApplication.getInstance().getString(R.string.minute_ago);
                } else
                    return j + BaseApplication.getInstance().getString(R.string.hour_ago);
            } else if (i == 1) {
                return "昨天" + time;
            } else if (i == 2) {
                return BaseApplication.getInstance().getString(R.string.dby) + time;
            } else {
                // Three or more days back, and any later day (negative i), show only the date.
                return new SimpleDateFormat("yyyy-MM-dd").format(date);
            }
        }
    }

    public static boolean isBefore(String dateString1, String dateString2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date1 = new Date();
        Date date2 = new Date();
        try {
            date1 = sdf.parse(dateString1);
            date2 = sdf.parse(dateString2);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // From the first parse failure on, the remaining values keep the Date made above, the
        // current time, and the comparison runs on them.
        return date1.before(date2);
    }

    /**
     * 带有Locale.CHINA的处理日期格式转换
     */
    public static String formatWithLocale(String pattern, Date date) {
        String result = "";
        try {
            // Locale.CHINA fixes localized text such as month or weekday names whatever the device
            // locale; errors give an empty string.
            result = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }
}
