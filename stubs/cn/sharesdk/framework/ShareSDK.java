/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's calls: the sharing and third-party
 * sign-in service is not available in this build, so getPlatform(name) gives a Platform whose
 * share() reports failure to the app's PlatformActionListener, and whose authorize() does so too
 * unless its PlatformDb holds a sign-in record. One Platform is kept per name, with its record.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            PLATFORMS.put(name, platform = new Platform(name));
        }
        return platform;
    }
}
