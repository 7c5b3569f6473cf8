/*
 * Stand-in for ShareSDK's QZone platform, written from this app's calls: only its name, handed to
 * ShareSDK.getPlatform(...) and compared with Platform.getName().
 */
package cn.sharesdk.tencent.qzone;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
