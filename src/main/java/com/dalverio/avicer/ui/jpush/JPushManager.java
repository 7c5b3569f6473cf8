package com.dalverio.avicer.ui.jpush;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's one entry to the push service. No push service is built in, so this stands in for it:
 * it keeps the alias and tags that the device is registered under (the user id after login), for
 * the process's lifetime, and logs each change.
 */
public class JPushManager {

    private static final String TAG = "JPushManager";

    private static String sAlias;
    private static Set<String> sTags = Collections.emptySet();

    /**
     * Registers the device under the alias and tags; a null alias or tags clears it.
     */
    public static synchronized void setTagsAndAlias(Context context, String alias, Set<String> tags) {
        sAlias = alias;
        sTags = tags == null ? Collections.<String>emptySet()
                : Collections.unmodifiableSet(new LinkedHashSet<>(tags));
        Log.i(TAG, "alias=" + sAlias + " tags=" + sTags);
    }
}
