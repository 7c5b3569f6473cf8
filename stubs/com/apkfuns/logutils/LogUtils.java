/*
 * Replacement for LogUtils (com.apkfuns.logutils), written from this app's calls: LogUtils.e(object)
 * writes the object to android.util.Log at ERROR level, tagged with the calling class.
 */
package com.apkfuns.logutils;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {

    private static final int MAX_LENGTH = 4000;

    private LogUtils() {
    }

    public static void e(Object msg) {
        String text;
        if (msg instanceof Object[]) {
            text = Arrays.deepToString((Object[]) msg);
        } else {
            text = String.valueOf(msg);
        }
        String tag = callerTag();
        if (text.isEmpty()) {
            Log.e(tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.e(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        for (StackTraceElement el : trace) {
            if (!el.getClassName().equals(LogUtils.class.getName())) {
                String name = el.getClassName();
                int dot = name.lastIndexOf('.');
                return (dot >= 0 ? name.substring(dot + 1) : name) + "." + el.getMethodName();
            }
        }
        return "LogUtils";
    }
}
