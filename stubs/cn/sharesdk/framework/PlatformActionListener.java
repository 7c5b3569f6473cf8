/*
 * Stand-in for ShareSDK's PlatformActionListener, written from this app's calls: how a share or a
 * sign-in ends.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
