/*
 * Stand-in for the live-push SDK's AliLiveRTMPConfig, written from this app's calls: the bit rates
 * (kbps) the app sets before creating the engine.
 */
package com.alivc.live;

public class AliLiveRTMPConfig {
    public int videoInitBitrate;
    public int videoTargetBitrate;
    public int videoMinBitrate;
}
