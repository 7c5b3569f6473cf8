/*
 * Replacement for org.webrtc.ali.ThreadUtils (shipped inside the live-push SDK), written from this
 * app's calls: runOnUiThread(runnable) runs it on the main thread, at once when already there.
 */
package org.webrtc.ali;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
