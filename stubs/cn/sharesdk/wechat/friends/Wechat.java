/*
 * Stand-in for ShareSDK's Wechat platform, written from this app's calls: only its name, handed to
 * ShareSDK.getPlatform(...) and compared with Platform.getName().
 */
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
