package com.dalverio.avicer.utils;

import com.dalverio.avicer.ui.airexperience.bean.LineTimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Day helpers: the stored "now" string, whether it is today, and the seven-day strip.
 */
public class DataUtils {

    private static final String NOW_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The current moment as yyyy-MM-dd HH:mm:ss, the form IsToday reads.
     */
    public static String getNowString() {
        return new SimpleDateFormat(NOW_PATTERN, Locale.CHINA).format(new Date());
    }

    /**
     * Whether a yyyy-MM-dd HH:mm:ss (or yyyy-MM-dd) string falls on today. An empty string is not
     * today; any other unreadable string throws ParseException.
     */
    public static boolean IsToday(String day) throws ParseException {
        if (day == null || day.trim().length() == 0) {
            return false;
        }
        String s = day.trim();
        Date date = new SimpleDateFormat(s.length() > 10 ? NOW_PATTERN : "yyyy-MM-dd", Locale.CHINA).parse(s);
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR) == pre.get(Calendar.YEAR)
                && cal.get(Calendar.DAY_OF_YEAR) == pre.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Today and the six days after it: day MM-dd, yearday yyyy-MM-dd and week (今天 for the first,
     * then 周N).
     */
    public static List<LineTimeInfo> getSevendate() {
        List<LineTimeInfo> list = new ArrayList<>();
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar c = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            LineTimeInfo info = new LineTimeInfo();
            Date date = c.getTime();
            info.day = dayFormat.format(date);
            info.yearday = yearFormat.format(date);
            info.week = i == 0 ? "今天" : WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
            list.add(info);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
