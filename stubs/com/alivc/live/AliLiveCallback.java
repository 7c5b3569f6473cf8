/*
 * Stand-in for the live-push SDK's AliLiveCallback, written from this app's calls: the listener
 * interfaces PushActivity implements, with exactly the methods it overrides.
 */
package com.alivc.live;

import com.alivc.live.bean.AliLiveLocalVideoStats;
import com.alivc.live.bean.AliLiveRemoteAudioStats;
import com.alivc.live.bean.AliLiveRemoteVideoStats;
import com.alivc.live.bean.AliLiveResult;
import com.alivc.live.bean.AliLiveStats;

public class AliLiveCallback {

    public interface StatusCallback {
        void onLiveSdkError(AliLiveEngine engine, AliLiveError error);

        void onLiveSdkWarning(AliLiveEngine engine, int warning);

        void onPreviewStarted(AliLiveEngine engine);

        void onPreviewStopped(AliLiveEngine engine);

        void onFirstVideoFramePreviewed(AliLiveEngine engine);

        void onLivePushStarted(AliLiveEngine engine);

        void onLivePushStopped(AliLiveEngine engine);

        void onAudioFocusChanged(int focusChange);

        void onBGMStateChanged(AliLiveEngine engine, AliLiveConstants.AliLiveAudioPlayingStateCode stateCode,
                               AliLiveConstants.AliLiveAudioPlayingErrorCode errorCode);
    }

    public interface StatsCallback {
        void onLiveLocalVideoStats(AliLiveLocalVideoStats stats);

        void onLiveRemoteAudioStats(AliLiveRemoteAudioStats stats);

        void onLiveRemoteVideoStats(AliLiveRemoteVideoStats stats);

        void onLiveTotalStats(AliLiveStats stats);
    }

    public interface RtsCallback {
        void onFirstRemoteVideoFrameDrawn(String uid, AliLiveConstants.AliLiveVideoTrack track);

        void onSubscribeResult(AliLiveResult result, String uid);

        void onUnSubscribeResult(AliLiveResult result, String uid);

        void onFirstPacketReceivedWithUid(String uid);
    }

    public interface NetworkCallback {
        void onNetworkStatusChange(AliLiveConstants.AliLiveNetworkStatus status);

        void onNetworkPoor();

        void onConnectRecovery();

        void onReconnectStart();

        void onConnectionLost();

        void onReconnectStatus(boolean success);
    }

    public interface AliLiveVideoPreProcessCallback {
        int onTexture(int textureId, int width, int height, int extra, int rotation);

        void onTextureDestroy();

        void onVideoData(long handler, long context, long data, AliLiveConstants.AliLiveImageFormat format,
                         int width, int height, int lineSize, int uvLineSize, int rotation, int extra);
    }
}
