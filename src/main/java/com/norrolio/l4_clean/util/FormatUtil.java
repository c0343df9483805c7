/*
 * Turns timestamps into date strings with fixed patterns under the China locale, in the device's
 * default time zone, and turns a count of seconds into minutes and seconds.
 */
package com.norrolio.l4_clean.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化：时间戳以秒计
 */
public class FormatUtil {

    public static String formatDate2YM(int seconds) {
        return format("yyyy年MM月", seconds);
    }

    public static String formatDate2YMD(int seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    public static String formatDate2YMDHM(int seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    public static String formatDate2YMDHMS(int seconds) {
        return format("yyyy-MM-dd HH:mm:ss", seconds);
    }

    /**
     * 倒计时的剩余秒数，如 14:05
     */
    public static String formatDate2MS(int seconds) {
        // Minutes are not capped at 59: 3845 seconds gives 64 and 5, so "64:05".
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private static String format(String pattern, int seconds) {
        // Multiplying by 1000L widens to long before the product, so values near Integer.MAX_VALUE
        // do not overflow.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
