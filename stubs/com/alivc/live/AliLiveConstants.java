/*
 * Stand-in for the live-push SDK's AliLiveConstants, written from this app's calls: the enums it
 * reads, and those that only appear as callback parameter types (left without constants, as the app
 * names none and the stand-in engine never sends them).
 */
package com.alivc.live;

public class AliLiveConstants {

    public enum AliLiveOrientationMode {
        AliLiveOrientationModePortrait,
        AliLiveOrientationModeLandscapeLeft,
        AliLiveOrientationModeLandscapeRight
    }

    public enum AliLiveRenderMode {
        AliLiveRenderModeAuto
    }

    public enum AliLiveRenderMirrorMode {
        AliLiveRenderMirrorModeOnlyFront,
        AliLiveRenderMirrorModeAllEnabled
    }

    public enum AliLiveVideoPushProfile {
        AliLiveVideoProfile_720P
    }

    public enum AliLiveImageFormat {
    }

    public enum AliLiveNetworkStatus {
    }

    public enum AliLiveVideoTrack {
    }

    public enum AliLiveAudioPlayingStateCode {
    }

    public enum AliLiveAudioPlayingErrorCode {
    }
}
