/*
 * Stand-in for the live-push SDK's AliLiveEngine, written from this app's calls (PushActivity). It
 * lets the push screen run with no camera and no streaming: every call succeeds and the status
 * callbacks arrive, on the main thread shortly after the call, as for a local preview and a started
 * push (onPreviewStarted, onFirstVideoFramePreviewed, onLivePushStarted, onLivePushStopped,
 * onPreviewStopped). Nothing is captured or sent.
 */
package com.alivc.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class AliLiveEngine {

    /** A point in the render view, for focusing. */
    public static class AliLivePoint {
        public int x;
        public int y;
    }

    private final Context context;
    private final AliLiveConfig config;
    private final AliLiveBeautyManager beautyManager = new AliLiveBeautyManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AliLiveCallback.StatusCallback statusCallback;
    private AliLiveCallback.StatsCallback statsCallback;
    private AliLiveCallback.RtsCallback rtsCallback;
    private AliLiveCallback.NetworkCallback networkCallback;
    private AliLiveCallback.AliLiveVideoPreProcessCallback preProcessCallback;

    private AliLiveConstants.AliLiveRenderMode renderMode = AliLiveConstants.AliLiveRenderMode.AliLiveRenderModeAuto;
    private AliLiveConstants.AliLiveRenderMirrorMode mirrorMode = AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront;
    private AliLiveConstants.AliLiveOrientationMode orientationMode = AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModePortrait;
    private AliLiveRenderView previewView;
    private AliLivePoint focusPoint;
    private String pushUrl;
    private boolean previewing;
    private boolean publishing;
    private boolean muted;
    private boolean frontCamera = true;
    private boolean destroyed;

    private AliLiveEngine(Context context, AliLiveConfig config) {
        this.context = context;
        this.config = config;
    }

    public static AliLiveEngine create(Context context, AliLiveConfig config) {
        return new AliLiveEngine(context, config);
    }

    public AliLiveBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setStatusCallback(AliLiveCallback.StatusCallback callback) {
        statusCallback = callback;
    }

    public void setStatsCallback(AliLiveCallback.StatsCallback callback) {
        statsCallback = callback;
    }

    public void setRtsCallback(AliLiveCallback.RtsCallback callback) {
        rtsCallback = callback;
    }

    public void setNetworkCallback(AliLiveCallback.NetworkCallback callback) {
        networkCallback = callback;
    }

    /** No frames are captured, so the delegate is never called. */
    public void setVidePreProcessDelegate(AliLiveCallback.AliLiveVideoPreProcessCallback callback) {
        preProcessCallback = callback;
    }

    public AliLiveRenderView createRenderView(boolean overlay) {
        return new AliLiveRenderView(context);
    }

    public void setPreviewMode(AliLiveConstants.AliLiveRenderMode renderMode, AliLiveConstants.AliLiveRenderMirrorMode mirrorMode) {
        this.renderMode = renderMode;
        this.mirrorMode = mirrorMode;
    }

    public void startPreview(AliLiveRenderView view) {
        if (destroyed) {
            return;
        }
        previewView = view;
        if (previewing) {
            return;
        }
        previewing = true;
        post(() -> {
            statusCallback.onPreviewStarted(this);
            statusCallback.onFirstVideoFramePreviewed(this);
        });
    }

    public void stopPreview() {
        if (destroyed || !previewing) {
            return;
        }
        previewing = false;
        post(() -> statusCallback.onPreviewStopped(this));
    }

    public void startPush(String url) {
        if (destroyed) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            post(() -> statusCallback.onLiveSdkError(this,
                    new AliLiveError(AliLiveError.AliLiveSdkErrorCodePushError, "push url is empty")));
            return;
        }
        pushUrl = url;
        if (publishing) {
            return;
        }
        publishing = true;
        post(() -> statusCallback.onLivePushStarted(this));
    }

    public void stopPush() {
        if (destroyed || !publishing) {
            return;
        }
        publishing = false;
        post(() -> statusCallback.onLivePushStopped(this));
    }

    public boolean isPublishing() {
        return publishing;
    }

    public void destroy() {
        destroyed = true;
        previewing = false;
        publishing = false;
        previewView = null;
        handler.removeCallbacksAndMessages(null);
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void setMute(boolean mute) {
        muted = mute;
    }

    /** No camera: focusing and exposure points are not supported (the point is kept). */
    public boolean isCameraFocusPointSupported() {
        return false;
    }

    public boolean isCameraExposurePointSupported() {
        return false;
    }

    public void setCameraFocusPoint(AliLivePoint point) {
        focusPoint = point;
    }

    public void setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode mode) {
        orientationMode = mode;
    }

    /** Runs a status callback on the main thread, unless the engine is destroyed or has no callback. */
    private void post(Runnable call) {
        handler.post(() -> {
            if (!destroyed && statusCallback != null) {
                call.run();
            }
        });
    }
}
