/*
 * Stand-in for the player view AliyunVodPlayerView (com.aliyun.player.alivcplayerexpand), written from
 * this app's calls (AirBbsVideoDetailActivity, PlayActivity and their layouts). No video decoding is
 * available in this build: the view is a plain black area with the cover image (mCoverView), the
 * control layer (mControlView) and a line of text; start() answers as a player that cannot play does,
 * with a "cannot play" notice and no completion. Settings are kept; changeScreenMode turns the
 * activity between portrait (Small) and landscape (Full).
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.base.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.view.control.ControlView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

public class AliyunVodPlayerView extends RelativeLayout {

    public ControlView mControlView;
    public ImageView mCoverView;
    public AliyunScreenMode mCurrentScreenMode = AliyunScreenMode.Small;

    private TextView mTipsView;
    private Theme mTheme = Theme.Blue;
    private boolean mAutoPlay;
    private boolean mOnlyFullScreen;
    private boolean mHardwareDecoder;
    private IPlayer.MirrorMode mMirrorMode = IPlayer.MirrorMode.MIRROR_MODE_NONE;
    private IPlayer.RotateMode mRotateMode = IPlayer.RotateMode.ROTATE_0;
    private PlayerConfig mPlayerConfig = new PlayerConfig();
    private IPlayer.OnCompletionListener mOnCompletionListener;
    private UrlSource mSource;
    private String mCoverUri;

    public AliyunVodPlayerView(Context context) {
        super(context);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);

        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTipsView = new TextView(context);
        mTipsView.setTextColor(Color.WHITE);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setBackgroundColor(0x80000000);
        mTipsView.setVisibility(GONE);
        addView(mTipsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setTheme(Theme theme) {
        mTheme = theme;
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void needOnlyFullScreenPlay(boolean onlyFullScreen) {
        mOnlyFullScreen = onlyFullScreen;
    }

    /** Watching the network only matters while data streams in; nothing streams here. */
    public void startNetWatch() {
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    /** Shows the replay notice; a tap on it starts the source again. */
    public void showReplay() {
        showTips("重播", v -> start());
    }

    public void setEnableHardwareDecoder(boolean enable) {
        mHardwareDecoder = enable;
    }

    public void setRenderMirrorMode(IPlayer.MirrorMode mode) {
        mMirrorMode = mode;
    }

    public void setRenderRotate(IPlayer.RotateMode mode) {
        mRotateMode = mode;
    }

    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    public void setPlayerConfig(PlayerConfig config) {
        if (config != null) {
            mPlayerConfig = config;
        }
    }

    /** The cover shown before playing; the app loads the picture into mCoverView itself. */
    public void setCoverUri(String uri) {
        mCoverUri = uri;
        mCoverView.setVisibility(VISIBLE);
    }

    public void setLocalSource(UrlSource source) {
        mSource = source;
    }

    /** No decoder: the cover stays and a notice says the video cannot be played. */
    public void start() {
        mCoverView.setVisibility(VISIBLE);
        if (mSource == null || TextUtils.isEmpty(mSource.getUri())) {
            showTips("没有可播放的地址", null);
        } else {
            showTips("视频暂时无法播放", null);
        }
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        mOnCompletionListener = null;
        mSource = null;
    }

    /** Small: the player sits in the portrait page; Full: the activity turns to landscape. */
    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        mCurrentScreenMode = mode;
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        if (mode == AliyunScreenMode.Full) {
            activity.setRequestedOrientation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private Activity activity() {
        Context c = getContext();
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private void showTips(String text, View.OnClickListener click) {
        mTipsView.setText(text);
        mTipsView.setOnClickListener(click);
        mTipsView.setClickable(click != null);
        mTipsView.setVisibility(VISIBLE);
    }
}
