package com.dalverio.avicer.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the timestamps that the servers send. They come as numbers or numeric strings, some in
 * seconds and some in milliseconds: every method takes either and reads a value below 10^11 as
 * seconds (10^11 ms is 1973, 10^11 s is far past any date the app shows). A null or non-numeric
 * string gives "".
 */
public class TimeUtils {

    private static final long SECONDS_LIMIT = 100000000000L;

    /**
     * Milliseconds for a timestamp in seconds or milliseconds.
     */
    private static long toMillis(long time) {
        return Math.abs(time) < SECONDS_LIMIT ? time * 1000L : time;
    }

    private static Long parse(String time) {
        if (time == null) {
            return null;
        }
        String s = time.trim();
        if (s.length() == 0) {
            return null;
        }
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e1) {
                return null;
            }
        }
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(time)));
    }

    private static String format(String time, String pattern) {
        Long t = parse(time);
        return t == null ? "" : format(t, pattern);
    }

    /**
     * How long ago: 刚刚, N分钟前, N小时前, 昨天 HH:mm, N天前 within a month, then yyyy-MM-dd.
     */
    public static String getShortTime(long time) {
        long millis = toMillis(time);
        long now = System.currentTimeMillis();
        long diff = now - millis;
        if (diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        }
        if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        long days = dayIndex(now) - dayIndex(millis);
        if (days == 1) {
            return "昨天 " + format(millis, "HH:mm");
        }
        if (days < 30) {
            return days + "天前";
        }
        return format(millis, "yyyy-MM-dd");
    }

    public static String getShortTime(String time) {
        Long t = parse(time);
        return t == null ? "" : getShortTime(t.longValue());
    }

    /**
     * The day of an upcoming moment: 今天, 明天, 后天, else MM月dd日.
     */
    public static String getShortTime1(long time) {
        long millis = toMillis(time);
        long days = dayIndex(millis) - dayIndex(System.currentTimeMillis());
        if (days == 0) {
            return "今天";
        }
        if (days == 1) {
            return "明天";
        }
        if (days == 2) {
            return "后天";
        }
        return format(millis, "MM月dd日");
    }

    /**
     * Whole days since the epoch in the local time zone.
     */
    private static long dayIndex(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long local = millis + offset;
        long day = 24 * 60 * 60 * 1000L;
        return local >= 0 ? local / day : (local - day + 1) / day;
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getStrTime(long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getStrTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * MM月dd日 HH:mm (callers append 开始).
     */
    public static String getStrTime1(long time) {
        return format(time, "MM月dd日 HH:mm");
    }

    public static String getStrTime1(String time) {
        return format(time, "MM月dd日 HH:mm");
    }

    /**
     * yyyy-MM-dd HH:mm:ss, for order and refund times.
     */
    public static String getStrTime2(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getStrTime2(long time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * MM月dd日 (the weekday is shown beside it).
     */
    public static String getStrTime3(long time) {
        return format(time, "MM月dd日");
    }

    public static String getStrTime3(String time) {
        return format(time, "MM月dd日");
    }

    /**
     * yyyy.MM.dd; also the key that groups live notices by day.
     */
    public static String getStrDayTime(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String getStrDayTime(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * yyyy.MM.dd, for validity ranges.
     */
    public static String getStrDayTime1(long time) {
        return format(time, "yyyy.MM.dd");
    }

    public static String getStrDayTime1(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /**
     * HH:mm
     */
    public static String getStrHorTime(long time) {
        return format(time, "HH:mm");
    }

    public static String getStrHorTime(String time) {
        return format(time, "HH:mm");
    }

    /**
     * yyyy年MM月
     */
    public static String getStrYearMonth(long time) {
        return format(time, "yyyy年MM月");
    }

    public static String getStrYearMonth(String time) {
        return format(time, "yyyy年MM月");
    }

    /**
     * A span in seconds (the sale countdowns count in seconds) as N天HH:mm:ss, or HH:mm:ss under a
     * day; a negative span counts as 0.
     */
    public static String getCutTime1(long seconds) {
        long total = Math.max(0, seconds);
        long days = total / 86400;
        long hours = total % 86400 / 3600;
        long minutes = total % 3600 / 60;
        long rest = total % 60;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, rest);
        return days > 0 ? days + "天" + hms : hms;
    }

    /**
     * Time left until the given moment, as 剩余N小时N分钟N秒 (hours may pass 24); 0 once it has
     * passed.
     */
    public static String dateDiff(long time) {
        long left = Math.max(0, toMillis(time) - System.currentTimeMillis()) / 1000;
        return "剩余" + left / 3600 + "小时" + left % 3600 / 60 + "分钟" + left % 60 + "秒";
    }

    public static String dateDiff(String time) {
        Long t = parse(time);
        return t == null ? "剩余0小时0分钟0秒" : dateDiff(t.longValue());
    }

    /**
     * A distance in metres: N m under a kilometre, else N.N km.
     */
    public static String getDistance(double meters) {
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.CHINA, "%.1fkm", meters / 1000);
    }

    public static String getDistance(String meters) {
        if (meters == null || meters.trim().length() == 0) {
            return "";
        }
        try {
            return getDistance(Double.parseDouble(meters.trim()));
        } catch (NumberFormatException e) {
            return meters;
        }
    }

    /**
     * Seconds as mm:ss, or HH:mm:ss from an hour on.
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minute, second);
    }
}
