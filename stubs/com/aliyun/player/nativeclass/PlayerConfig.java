/*
 * Stand-in for the Aliyun player SDK's PlayerConfig, written from this app's calls: the buffering and
 * network settings the app copies from GlobalPlayerConfig.PlayConfig (durations in ms).
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public int mStartBufferDuration = 500;
    public int mHighBufferDuration = 3000;
    public int mMaxBufferDuration = 50000;
    public int mMaxDelayTime = 5000;
    public int mNetworkTimeout = 15000;
    public int mMaxProbeSize = -1;
    public int mNetworkRetryCount = 2;
    public String mReferrer = "";
    public String mHttpProxy = "";
    public boolean mEnableSEI;
    public boolean mClearFrameWhenStop;
}
