/*
 * Stand-in for ShareSDK's QQ platform, written from this app's calls: only its name, handed to
 * ShareSDK.getPlatform(...) and compared with Platform.getName().
 */
package cn.sharesdk.tencent.qq;

public final class QQ {

    public static final String NAME = "QQ";

    private QQ() {
    }
}
