/*
 * Replacement for KLog (com.socks.library), written from this app's calls: KLog.i(tag, messages...)
 * writes the messages to android.util.Log at INFO level, split in pieces that logcat accepts.
 */
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static final int MAX_LENGTH = 4000;

    private KLog() {
    }

    public static void i(String tag, Object... msg) {
        StringBuilder sb = new StringBuilder();
        if (msg == null) {
            sb.append("null");
        } else {
            for (int i = 0; i < msg.length; i++) {
                if (i > 0) {
                    sb.append(' ');
                }
                sb.append(String.valueOf(msg[i]));
            }
        }
        String text = sb.toString();
        if (text.isEmpty()) {
            Log.i(tag, text);
            return;
        }
        for (int start = 0; start < text.length(); start += MAX_LENGTH) {
            Log.i(tag, text.substring(start, Math.min(text.length(), start + MAX_LENGTH)));
        }
    }
}
