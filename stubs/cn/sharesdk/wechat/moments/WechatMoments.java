/*
 * Stand-in for ShareSDK's WechatMoments platform, written from this app's calls: only its name, handed to
 * ShareSDK.getPlatform(...) and compared with Platform.getName().
 */
package cn.sharesdk.wechat.moments;

public final class WechatMoments {

    public static final String NAME = "WechatMoments";

    private WechatMoments() {
    }
}
