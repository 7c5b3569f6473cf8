/*
 * Stand-in for the live-push SDK's AliLiveConfig, written from this app's calls: the settings handed
 * to AliLiveEngine.create.
 */
package com.alivc.live;

import android.graphics.Bitmap;

public class AliLiveConfig {

    public final AliLiveRTMPConfig rtmpConfig;
    public int videoFPS = 20;
    public AliLiveConstants.AliLiveVideoPushProfile videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;
    public AliLiveConstants.AliLiveRenderMirrorMode pushMirror = AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;
    public boolean enableHighDefPreview;
    public String accountId;
    public String extra;
    /** Shown to viewers while the push is paused. */
    public Bitmap pauseImage;

    public AliLiveConfig(AliLiveRTMPConfig rtmpConfig) {
        this.rtmpConfig = rtmpConfig;
    }
}
