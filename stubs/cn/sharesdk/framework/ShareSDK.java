/*
 * Stand-in for ShareSDK (cn.sharesdk), written from this app's calls: the sharing and third-party
 * sign-in service is not available in this build, so getPlatform(name) gives a Platform whose
 * share() and authorize() report failure to the app's PlatformActionListener.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
