/*
 * Stand-in for the player module's GlobalPlayerConfig (com.aliyun.player.alivcplayerexpand), written
 * from this app's calls: the player settings the screens copy into AliyunVodPlayerView before playing.
 */
package com.aliyun.player.alivcplayerexpand.constants;

import com.aliyun.player.IPlayer;

public class GlobalPlayerConfig {

    public static boolean mEnableHardDecodeType = true;
    public static IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    public static IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;

    /** Buffering and network settings (durations in ms). */
    public static class PlayConfig {
        public static int mStartBufferDuration = 500;
        public static int mHighBufferDuration = 3000;
        public static int mMaxBufferDuration = 50000;
        public static int mMaxDelayTime = 5000;
        public static int mNetworkTimeout = 15000;
        public static int mMaxProbeSize = -1;
        public static int mNetworkRetryCount = 2;
        public static String mReferrer = "";
        public static String mHttpProxy = "";
        public static boolean mEnableSei = false;
        public static boolean mEnableClearWhenStop = false;
    }
}
