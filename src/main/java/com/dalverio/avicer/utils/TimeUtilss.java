package com.dalverio.avicer.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the local time zone. Times are epoch milliseconds.
 */
public class TimeUtilss {

    /**
     * The given milliseconds in the given SimpleDateFormat pattern.
     */
    public static String getFotmatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getFotmatTime(long time) {
        return getFotmatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * A millisecond count in text, as yyyy-MM-dd HH:mm; "" if it is not a number.
     */
    public static String getFotmatTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            return getFotmatTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getFotmatTime2(long time) {
        return getFotmatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDayString(long time) {
        return getFotmatTime(time, "yyyy-MM-dd");
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getTimeString(long time) {
        return getFotmatTime(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The milliseconds of the start of a yyyy-MM-dd day; 0 for null or another form.
     */
    public static long getLongTime2(String day) {
        if (day == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(day.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
