/*
 * Turns server time strings into epoch milliseconds and into short relative labels.
 * getTimeFriendlyNormal measures the age through utc2LocalLong and uses getYeayMonthDay for
 * anything a day old or older.
 */
package com.evratix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

/**
 * The server writes times in UTC as "yyyy-MM-dd HH:mm:ss"; these turn them into local ones.
 */
public class TimeUtils {
    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each call makes a new formatter, since SimpleDateFormat is not thread-safe. A null or
     * unparsable string returns 0 instead of throwing.
     */
    public static long utc2LocalLong(String utcTime) {
        SimpleDateFormat format = new SimpleDateFormat(SERVER_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcTime).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    public static String getTimeFriendlyNormal(String utcTime) {
        // The age uses integer division. For example, 150_000 ms gives 150_000 / 60_000 = 2
        // minutes. A time in the future gives a negative age, which takes the first branch.
        long ago = System.currentTimeMillis() - utc2LocalLong(utcTime);
        if (ago < 60_000) {
            return "刚刚";
        }
        if (ago < 3_600_000) {
            return ago / 60_000 + "分钟前";
        }
        if (ago < 86_400_000) {
            return ago / 3_600_000 + "小时前";
        }
        return getYeayMonthDay(utc2LocalLong(utcTime));
    }

    public static String getYeayMonthDay(long milliseconds) {
        // Formats with the device's default locale and time zone, so the same instant can show a
        // different date on another device.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(milliseconds));
    }
}
