/*
 * Gives the current local time as yyyy-MM-dd HH:mm:ss; calling it needs an instance.
 */
package com.dalverio.avicer.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtil {

    public String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
