/*
 * Stand-in for ShareSDK's SinaWeibo platform, written from this app's calls: only its name, handed to
 * ShareSDK.getPlatform(...) and compared with Platform.getName().
 */
package cn.sharesdk.sina.weibo;

public final class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    private SinaWeibo() {
    }
}
