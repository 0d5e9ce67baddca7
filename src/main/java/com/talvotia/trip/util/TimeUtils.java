package com.talvotia.trip.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Milliseconds of the date at the start of text ("yyyy-MM-dd..."), 0 if unreadable. */
    public static long dateToTimestamp(String text) {
        return parse("yyyy-MM-dd", text);
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" time, 0 if unreadable. */
    public static long dateToTimestampY_M_D_H_M_S(String text) {
        return parse("yyyy-MM-dd HH:mm:ss", text);
    }

    public static String getDateformat_Y_M_D(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** How long ago: 刚刚, N分钟前, N小时前, N天前 (under 30 days), else the date. */
    public static String getMyMessageDistanceByNow(long millis) {
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) return "刚刚";
        if (minutes < 60) return minutes + "分钟前";
        if (minutes < 24 * 60) return minutes / 60 + "小时前";
        if (minutes < 30 * 24 * 60) return minutes / (24 * 60) + "天前";
        return getDateformat_Y_M_D(millis);
    }

    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
