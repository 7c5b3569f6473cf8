/*
 * Plays one room, named by the "liveId" intent extra, either as a live stream or as a recorded
 * playback, and runs a chat room, follow button and share action around it. initView sets up the
 * message list and the player, then loads the room detail and checks whether the user is
 * blacklisted or muted. When the detail arrives, the host's profile loads, chat connection info is
 * requested and playback starts. The connection info feeds initSocketClient, which opens the
 * socket, subscribes to the channel and starts a heartbeat on the shared mHandler. For a live room
 * that heartbeat also refreshes status and viewer count. onDestroy releases the player, the
 * handler's callbacks and the socket.
 */
package com.dalverio.avicer.ui.live;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.player.alivcplayerexpand.base.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.constants.GlobalPlayerConfig;
import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.JWebSocketClient;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.ShareInfo;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.event.FocusEvent;
import com.dalverio.avicer.model.live.LiveConnectInfo;
import com.dalverio.avicer.model.live.MessageInfo;
import com.dalverio.avicer.model.login.LoginInfo;
import com.dalverio.avicer.ui.live.adapter.LiveMessageAdapter;
import com.dalverio.avicer.ui.live.bean.LiveApplyListInfo;
import com.dalverio.avicer.ui.live.dialog.UserInfoDialog;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.share.ShareBean;
import com.dalverio.avicer.ui.share.ShareUtil;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播播放类
 */

public class PlayActivity extends BaseNoMvpActivity {
    @BindView(R.id.video_view)
    AliyunVodPlayerView mAliyunVodPlayerView;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;

    @BindView(R.id.tv_fans_amount)
    TextView mTvFansAmount;

    @BindView(R.id.tv_watch_count)
    TextView tv_watch_count;

    /**
     * Room detail parsed in getLiveDetail; null until that request succeeds, so click handlers,
     * onLoginSuccess and leaveChannel test it before use.
     */
    private LiveApplyListInfo.ListBean mLiveInfo;
    private LiveMessageAdapter mLiveMessageAdapter;
    private Dialog bottomSheetDialog;
    /**
     * Host profile from GetUserStaticstisAsync; its follow flag is the local copy that attend
     * flips after each successful toggle.
     */
    private UserStaticstisAsyncBean mUserInfo;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    private String liveId;
    /**
     * Null until checkUserStatus succeeds; the comment click uses Boolean.TRUE.equals, so null
     * counts as not muted.
     */
    private Boolean isItForbidden;
    /**
     * Reused for both the blacklist notice and the live-ended notice; each time it holds the most
     * recently built dialog.
     */
    private Dialog blackDialog;
    private String webUrl;
    /**
     * Created on the main thread at field init; heartbeat ticks and the post-connect start share
     * it, so removeCallbacksAndMessages(null) stops all of them at once.
     */
    private Handler mHandler = new Handler();
    /**
     * 10 * 1000 = 10000 ms between heartbeat ticks, and also the delay before the first tick when
     * the socket fails to connect.
     */
    private static final long HEART_BEAT_RATE = 10 * 1000;
    @BindView(R.id.ll_no_live)
    LinearLayout ll_no_live;
    private JWebSocketClient client;
    /**
     * Holds the websocketId that subscribe, send and leave requests all carry; null until
     * connectChat succeeds, which the comment click checks.
     */
    private LiveConnectInfo mLiveConnectInfo;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    private UserInfoDialog mUserDialog;
    /**
     * Set only in startPlay when the room status is 3; updatePlayerViewMode reads it to keep chat
     * visible in both orientations.
     */
    private boolean isLive;
    @BindView(R.id.rl_info)
    RelativeLayout rl_info;
    @BindView(R.id.bt_focus)
    TextView mBtFocus;
    /**
     * Host user id parsed from the detail's createdBy; Long.valueOf throws NumberFormatException
     * if that value is not numeric.
     */
    private long otherUserId;

    @Override
    protected int getLayoutId() {
        // Adds the keep-screen-on window flag as a side effect, before the layout is inflated, so
        // the screen stays lit for the whole visit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_live_play;
    }

    @Override
    protected void initParam() {
        liveId = getIntent().getStringExtra("liveId");
    }

    @Override
    public void initView() {
        // The adapter is bound before any request starts, so socket messages always have a list to
        // land in; tapping a message opens that sender's profile dialog.
        mLiveMessageAdapter = new LiveMessageAdapter();
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        mLiveMessageAdapter.bindToRecyclerView(mRvComment);
        mLiveMessageAdapter.setOnItemClickListener((adapter, view, i) -> showUserDialog(mLiveMessageAdapter.getData().get(i).getUserId()));
        initPlayer();
        //获取播放配置
        initPlayerConfig();
        // getLiveDetail and checkUserStatus run concurrently; neither waits for the other, and
        // either may finish first.
        getLiveDetail();
        checkUserStatus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the orientation from the current resources rather than from newConfig, then
        // reshapes the layout for it.
        updatePlayerViewMode();
    }

    /**
     * Portrait gives a windowed player with a fixed height and a top margin. Landscape makes the
     * window fullscreen, fills it with the player and hides the host info bar. Outside live rooms,
     * landscape also hides the comment list and input; in live rooms both stay, resized and moved
     * for each orientation. The layout params are edited in place on the existing objects.
     */
    private void updatePlayerViewMode() {
        if (mAliyunVodPlayerView != null) {
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
//                转变成窗口模式
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                rl_info.setVisibility(View.VISIBLE);
                mRvComment.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = (int) getResources().getDimension(R.dimen.px400);
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.px200), 0, 0);

                // In portrait a live room puts a full-width comment list near the bottom and pins
                // the input to the bottom left.
                if (isLive) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
                    layoutParams2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams2.height = (int) getResources().getDimension(R.dimen.px550);
                    layoutParams2.setMargins((int) getResources().getDimension(R.dimen.px32), 0, 0, (int) getResources().getDimension(R.dimen.px140));
                    mRvComment.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_comment.getLayoutParams();
                    layoutParams3.width = (int) getResources().getDimension(R.dimen.px400);
                    layoutParams3.height = (int) getResources().getDimension(R.dimen.px76);
                    // ALIGN_PARENT_RIGHT is removed before ALIGN_PARENT_LEFT is added; otherwise
                    // the landscape rule would remain and the input would be aligned to both sides
                    // at once.
                    layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams3.setMargins((int) getResources().getDimension(R.dimen.px24), 0, 0, (int) getResources().getDimension(R.dimen.px24));

                    mRvComment.setVisibility(View.VISIBLE);
                    tv_comment.setVisibility(View.VISIBLE);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mAliyunVodPlayerView.setSystemUiVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mAliyunVodPlayerView.getLayoutParams();
                layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                layoutParams.setMargins(0, 0, 0, 0);
                rl_info.setVisibility(View.INVISIBLE);
                // Hidden unconditionally first; the live branch below shows them again, so only
                // playback rooms keep them hidden in landscape.
                mRvComment.setVisibility(View.GONE);
                tv_comment.setVisibility(View.GONE);

                if (isLive) {
                    RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
                    layoutParams2.width = (int) getResources().getDimension(R.dimen.px400);
                    layoutParams2.height = (int) getResources().getDimension(R.dimen.px300);
                    layoutParams2.setMargins((int) getResources().getDimension(R.dimen.px60), 0, 0, (int) getResources().getDimension(R.dimen.px60));
                    mRvComment.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) tv_comment.getLayoutParams();
                    layoutParams3.width = (int) getResources().getDimension(R.dimen.px240);
                    layoutParams3.height = (int) getResources().getDimension(R.dimen.px76);
                    // Mirror of the portrait case: the left rule is dropped so the input moves to
                    // the bottom right, inset from the right edge.
                    layoutParams3.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams3.setMargins(0, 0, (int) getResources().getDimension(R.dimen.px240), (int) getResources().getDimension(R.dimen.px24));

                    mRvComment.setVisibility(View.VISIBLE);
                    tv_comment.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 初始化AliyunVodPlayerView的配置
     */
    private void initPlayerConfig() {
        // Returns quietly if the player view was not bound.
        if (null == mAliyunVodPlayerView) {
            return;
        }
        //设置是否开启硬件解码
        mAliyunVodPlayerView.setEnableHardwareDecoder(GlobalPlayerConfig.mEnableHardDecodeType);
        //设置镜像模式
        mAliyunVodPlayerView.setRenderMirrorMode(GlobalPlayerConfig.mMirrorMode);
        //设置旋转角度
        mAliyunVodPlayerView.setRenderRotate(GlobalPlayerConfig.mRotateMode);
        //获取播放器配置，并用全局播放配置覆盖其中的缓冲、网络等参数
        PlayerConfig playerConfig = mAliyunVodPlayerView.getPlayerConfig();
        playerConfig.mStartBufferDuration = GlobalPlayerConfig.PlayConfig.mStartBufferDuration;
        playerConfig.mHighBufferDuration = GlobalPlayerConfig.PlayConfig.mHighBufferDuration;
        playerConfig.mMaxBufferDuration = GlobalPlayerConfig.PlayConfig.mMaxBufferDuration;
        playerConfig.mMaxDelayTime = GlobalPlayerConfig.PlayConfig.mMaxDelayTime;
        playerConfig.mNetworkTimeout = GlobalPlayerConfig.PlayConfig.mNetworkTimeout;
        playerConfig.mMaxProbeSize = GlobalPlayerConfig.PlayConfig.mMaxProbeSize;
        playerConfig.mReferrer = GlobalPlayerConfig.PlayConfig.mReferrer;
        playerConfig.mHttpProxy = GlobalPlayerConfig.PlayConfig.mHttpProxy;
        playerConfig.mNetworkRetryCount = GlobalPlayerConfig.PlayConfig.mNetworkRetryCount;
        playerConfig.mEnableSEI = GlobalPlayerConfig.PlayConfig.mEnableSei;
        playerConfig.mClearFrameWhenStop = GlobalPlayerConfig.PlayConfig.mEnableClearWhenStop;
        mAliyunVodPlayerView.setPlayerConfig(playerConfig);
    }

    private void initPlayer() {
        // Auto play is enabled here, so the player starts by itself once startPlay sets a source;
        // onStop later turns it off.
        mAliyunVodPlayerView.setKeepScreenOn(true);
        mAliyunVodPlayerView.setTheme(Theme.Blue);
        mAliyunVodPlayerView.setAutoPlay(true);
        //设置视频是否只能全屏播放
        mAliyunVodPlayerView.needOnlyFullScreenPlay(true);
        //监听网络状态
        mAliyunVodPlayerView.startNetWatch();
        //全屏控制栏上的关注按钮与页面上的关注按钮行为一致
        mAliyunVodPlayerView.mControlView.bt_focus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtFocus.performClick();
            }
        });
    }


    /**
     * Runs on the main thread. It ignores events until both the detail and the profile are loaded,
     * and events about any user other than this host. For the host, it hides the page follow
     * button when the event reports following and shows it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(FocusEvent event) {
        if (mLiveInfo == null || mUserInfo == null) return;
        if (event.userId == mUserInfo.getUserDto().getId()) {
            if (event.isFocus) {
                mBtFocus.setVisibility(View.GONE);
            } else {
                mBtFocus.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Called only from the heartbeat for live rooms. It writes the count, for example 57 as
     * "57人观看", to both the page label and the fullscreen label. The player check covers replies
     * that arrive after onDestroy has set it to null.
     */
    private void getOnlineUserNum() {
        execute(getApi().getOnlineUserNum(liveId), new Callback<Integer>() {
            @Override
            protected void onSuccess(Integer o) {
                if (tv_watch_count != null) tv_watch_count.setText(o.toString() + "人观看");
                if (mAliyunVodPlayerView != null) {
                    mAliyunVodPlayerView.mControlView.tv_watch_count1.setText(o.toString() + "人观看");
                }

            }
        });
    }

    /**
     * Posts liveId and the current userId. On code 0 it reads two booleans from the data; a
     * missing key throws JSONException, which is logged, and isItForbidden keeps its earlier
     * value. The heartbeat repeats this call for live rooms, so a new mute takes effect on the
     * next comment tap.
     */
    private void checkUserStatus() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveId", liveId);
        jsonObject.addProperty("userId", userId);
        OkUtil.postJson(AppConfig.URL_LIVE_CHECK_USER, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(info.data.toString());
                        Boolean isInBlackList = jsonObject.getBoolean("isInBlackList");
                        isItForbidden = jsonObject.getBoolean("isItForbidden");
                        if (isInBlackList) {
                            // A blacklisted user loses the video at once, and the dialog built
                            // below offers only a button that closes the room.
                            mAliyunVodPlayerView.setVisibility(View.GONE);
                            blackDialog = new BaseDialog.Builder(PlayActivity.this)
                                    .setTitle("提示")
                                    .setMessage("你已经被拉黑，请退出直播间")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).create();
                            blackDialog.show();
                            // Set after show so back presses and outside taps cannot dismiss it;
                            // only the button closes it, and the button finishes the activity.
                            blackDialog.setCancelable(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String msg) {
                hidden();
            }
        });
    }

    private void getLiveDetail() {
        // The loading dialog shown here is hidden on every outcome: success, error code or
        // failure.
        loadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", liveId);
        OkUtil.get(AppConfig.URL_LIVE_INFO, params, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                hidden();
                // The reply can arrive after the room was left; nothing is loaded or started then.
                if (info.code == 0 && !isDestroyed()) {
                    mLiveInfo = JsonUtil.fromJson(info.data, LiveApplyListInfo.ListBean.class);
                    otherUserId = Long.valueOf(mLiveInfo.getCreatedBy());
                    // Outside live rooms the watch count comes from the stored playback volume;
                    // live rooms get theirs from getOnlineUserNum on each heartbeat tick.
                    if (mLiveInfo.getStatus() != 3) {
                        tv_watch_count.setText(mLiveInfo.getPlaybackVolume() + "人观看");
                        if (mAliyunVodPlayerView != null) {
                            mAliyunVodPlayerView.mControlView.tv_watch_count1.setText(mLiveInfo.getPlaybackVolume() + "人观看");

                        }
                    }

                    // Runs alongside connectChat and startPlay below. When it returns, it fills
                    // the host's name, fan count, avatar and follow state on both the page and the
                    // fullscreen control bar.
                    execute(getApi().GetUserStaticstisAsync(otherUserId), new Callback<UserStaticstisAsyncBean>() {
                        @Override
                        protected void onSuccess(UserStaticstisAsyncBean o) {
                            mUserInfo = o;
                            rl_info.setVisibility(View.VISIBLE);
                            // 根据关注状态设置关注按钮
                            if (mUserInfo.getUserDto().getAuthorInfo().isFollowing()) {
                                mAliyunVodPlayerView.mControlView.bt_focus1.setText("已关注");
                                mAliyunVodPlayerView.mControlView.bt_focus1.setTextColor(getResources().getColor(R.color.color_45black));
                                mAliyunVodPlayerView.mControlView.bt_focus1.setBackgroundResource(R.drawable.shape_gray1_20);

                                PlayActivity.this.mBtFocus.setText("已关注");
                                PlayActivity.this.mBtFocus.setTextColor(getResources().getColor(R.color.color_45black));
                                PlayActivity.this.mBtFocus.setBackgroundResource(R.drawable.shape_gray1_20);
                            } else {
                                mAliyunVodPlayerView.mControlView.bt_focus1.setText("关注");
                                mAliyunVodPlayerView.mControlView.bt_focus1.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                                mAliyunVodPlayerView.mControlView.bt_focus1.setBackgroundResource(R.drawable.shape_main_30);

                                PlayActivity.this.mBtFocus.setText("关注");
                                PlayActivity.this.mBtFocus.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                                PlayActivity.this.mBtFocus.setBackgroundResource(R.drawable.shape_main_30);

                            }
                            // With an empty avatar URL only the page avatar is hidden; the
                            // fullscreen avatar is left as it was.
                            if (!TextUtils.isEmpty(mUserInfo.getUserDto().getHeadimgurl())) {
                                GlideUtils.load(mContext, mUserInfo.getUserDto().getHeadimgurl(), mIvAvatar);
                                GlideUtils.loadRound(mContext, mUserInfo.getUserDto().getHeadimgurl(), mAliyunVodPlayerView.mControlView.iv_avatar1);
                            } else {
                                mIvAvatar.setVisibility(View.GONE);
                            }
                            mTvAuthor.setText(mUserInfo.getUserDto().getNickName());
                            mAliyunVodPlayerView.mControlView.tv_author1.setText(mUserInfo.getUserDto().getNickName());
                            mTvFansAmount.setText(mUserInfo.getTrendsStaticstics().getFansCount() + "粉丝");
                            mAliyunVodPlayerView.mControlView.tv_fans_amount1.setText(mUserInfo.getTrendsStaticstics().getFansCount() + "粉丝");
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
                    // Both calls need mLiveInfo, which is set above; connectChat does not wait for
                    // login, and onLoginSuccess calls it again later.
                    connectChat();
                    startPlay();
                } else {
                    hidden();
                }
            }

            @Override
            public void onFail(String msg) {
                hidden();
            }
        });
    }

    /**
     * Sends the host id to attendOrCancel, which toggles the follow. The reply is not read.
     * Instead, the previous local flag decides the new look, and the flag is then flipped. For
     * example, following true leads to "关注" on both buttons and following false, so the local flag
     * must match the server's.
     */
    private void attend() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mUserInfo.getUserDto().getId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback() {
            @Override
            protected void onSuccess(Object o) {
                if (mUserInfo.getUserDto().getAuthorInfo().isFollowing()) {
                    mAliyunVodPlayerView.mControlView.bt_focus1.setText("关注");
                    mAliyunVodPlayerView.mControlView.bt_focus1.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    mAliyunVodPlayerView.mControlView.bt_focus1.setBackgroundResource(R.drawable.shape_main_30);

                    PlayActivity.this.mBtFocus.setText("关注");
                    PlayActivity.this.mBtFocus.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                    PlayActivity.this.mBtFocus.setBackgroundResource(R.drawable.shape_main_30);
                    mUserInfo.getUserDto().getAuthorInfo().setFollowing(false);
                } else {
                    mAliyunVodPlayerView.mControlView.bt_focus1.setText("已关注");
                    mAliyunVodPlayerView.mControlView.bt_focus1.setTextColor(getResources().getColor(R.color.color_45black));
                    mAliyunVodPlayerView.mControlView.bt_focus1.setBackgroundResource(R.drawable.shape_gray1_20);

                    PlayActivity.this.mBtFocus.setText("已关注");
                    PlayActivity.this.mBtFocus.setTextColor(getResources().getColor(R.color.color_45black));
                    PlayActivity.this.mBtFocus.setBackgroundResource(R.drawable.shape_gray1_20);
                    mUserInfo.getUserDto().getAuthorInfo().setFollowing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Status 3 plays the pull URL and marks both the activity and the control view as live; every
     * other status plays the playback URL. The source must be set before start, and mLiveInfo must
     * already be loaded.
     */
    public void startPlay() {
        UrlSource urlSource = new UrlSource();
        if (mLiveInfo.getStatus() == 3) {
            isLive = true;
            urlSource.setUri(mLiveInfo.getPullUrl());
            mAliyunVodPlayerView.mControlView.isLive = true;
        } else {
            urlSource.setUri(mLiveInfo.getPlaybackUrl());
        }
        mAliyunVodPlayerView.setLocalSource(urlSource);
        //设置播放地址
        mAliyunVodPlayerView.start();
        //开始播放。
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the player, guarded because onDestroy sets the field to null.
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mAliyunVodPlayerView) {
            // Auto play is switched off before the player stops, and nothing in this class turns
            // it back on afterwards.
            mAliyunVodPlayerView.setAutoPlay(false);
            mAliyunVodPlayerView.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is destroyed and nulled first, so callbacks arriving afterwards skip it
        // through their null checks.
        if (null != mAliyunVodPlayerView) {
            mAliyunVodPlayerView.onDestroy();
            mAliyunVodPlayerView = null;
        }
        // Stops the heartbeat and any pending connect post; a post queued later from the connect
        // thread is stopped by its own isDestroyed check.
        mHandler.removeCallbacksAndMessages(null);
        if (client != null) {
            try {
                // Exceptions from closing the socket are swallowed so that super.onDestroy still
                // runs.
                client.close();
                client = null;
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only returns the player to small mode; otherwise it asks whether to
        // leave the room.
        if (mAliyunVodPlayerView.mCurrentScreenMode == AliyunScreenMode.Full) {
            mAliyunVodPlayerView.changeScreenMode(AliyunScreenMode.Small, false);
        } else {
//            直播小屏和竖屏的时候，back--退出直播
            exitLive();
        }
    }


    private void exitLive() {
        new BaseDialog.Builder(this)
                .setMessage("确定要退出房间？")
                .setPositiveButton("确定", (dialog, which) -> {
                    // The leave request is sent before finish, while the activity can still issue
                    // it; the dialog is dismissed before finishing.
                    leaveChannel();
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    @OnClick({R.id.tv_comment, R.id.iv_close, R.id.iv_share, R.id.rl_head_image1, R.id.tv_author, R.id.bt_focus})
    public void onViewClicked(View view) {
        // The profile header and the author name share one branch that opens the host's
        // DynamicActivity with the host id.
        switch (view.getId()) {
            case R.id.iv_close:
                exitLive();
                break;

            case R.id.tv_comment:
                //弹出评论框
                if (userId == 0L) {
                    startLoginActivity();
                    return;
                }
                // mLiveConnectInfo is still null while connectChat has not yet succeeded.
                if (mLiveConnectInfo == null) {
                    show("未连接聊天室");
                    return;
                }
                if (mLiveInfo != null) {
                    if (Boolean.TRUE.equals(isItForbidden)) {
                        mAliyunVodPlayerView.setVisibility(View.GONE);
                        // Muting only blocks comments, so the video shows again once the notice closes.
                        new BaseDialog.Builder(this).setTitle("提示")
                                .setMessage("你已经被管理员禁言")
                                .setOnDismissListener(dialog -> mAliyunVodPlayerView.setVisibility(View.VISIBLE))
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                }).create().show();

                    } else {
                        showSheetDialog();
                    }
                }
                break;

            case R.id.iv_share:
                //分享
                if (mLiveInfo != null) {
                    // Share requires the loaded room detail, because the request carries its id.
                    shareInfo();
                }
                break;

            case R.id.rl_head_image1:
            case R.id.tv_author:
                if (mUserInfo != null) {
                    Intent intent = new Intent(this, DynamicActivity.class);
                    intent.putExtra("otherUserId", mUserInfo.getUserDto().getId());
                    startActivity(intent);
                }
                break;

            case R.id.bt_focus:
                // Follow does nothing until the host profile has loaded, because attend reads the
                // host id from it.
                if (mUserInfo != null) {
                    attend();
                }
                break;
        }
    }

    /**
     * Requests share content for this room, with infoType 10 and the room id, and hands the
     * returned title, description, link and image to ShareUtil along with the room id.
     */
    private void shareInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("infoType", 10);
        jsonObject.addProperty("infoId", mLiveInfo.getId());
        execute(getApi().gainShareInfo(createParams(jsonObject)), new Callback<ShareInfo>(this) {
            @Override
            protected void onSuccess(ShareInfo shareInfo) {
                ShareUtil shareUtil = new ShareUtil(PlayActivity.this, true);
                ShareBean shareBean = new ShareBean(shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getLink(), shareInfo.getImgUrl());
                shareUtil.show(shareBean, true, mLiveInfo.getId(), 41);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void leaveChannel() {
        // Skipped when the room detail or the chat connection never loaded, since no channel was
        // joined then.
        if (mLiveInfo != null && mLiveConnectInfo != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("channel", liveId);
            jsonObject.addProperty("websocketId", mLiveConnectInfo.getWebsocketId());
            // Sent once and not awaited; the empty callback ignores the result.
            execute(getApi().leaveChannel(createParams(jsonObject)), new Callback() {
                @Override
                protected void onSuccess(Object o) {

                }
            });
        }
    }

    /**
     * 打开用户详情弹窗
     *
     * @param id 用户id
     */
    private void showUserDialog(int id) {
        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialog(this);
        }
        mUserDialog.show();
        mUserDialog.userId = id;
        mUserDialog.showUserInfo();
    }

    /**
     * 敏感词检测通过后发送评论到聊天室
     *
     * @param content 评论内容
     */
    private void commentNewsInfo(String content) {
        loadingDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("liveId", liveId);
        jsonObject.addProperty("content", content);
        OkUtil.postJson(AppConfig.URL_LIVE_FORBIDDEN_WORDS, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    JsonObject jobj = new JsonObject();
                    jobj.addProperty("channel", mLiveInfo.getId());
                    jobj.addProperty("websocketId", mLiveConnectInfo.getWebsocketId());

                    JsonObject mobj = new JsonObject();
                    mobj.addProperty("contentType", "text");
                    mobj.addProperty("content", content);

                    jobj.add("message", mobj);

                    // Both mLiveInfo and mLiveConnectInfo must be set here; the comment click
                    // already checked both before the sheet could open.
                    execute(getApi().sendChannelMessage(createParams(jobj)), new Callback(PlayActivity.this, Callback.Type.LOADING_NO) {
                        @Override
                        protected void onSuccess(Object o) {
                            hidden();
                            bottomSheetDialog.dismiss();
                            SoftInputUtil.hideSoftKeyboard(PlayActivity.this);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hidden();
                        }
                    });
                } else {
                    hidden();
                    show(info.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                hidden();
            }
        });
    }

    private void initSocketClient() {
        // A previous socket is closed and dropped first, so a reconnect replaces it rather than
        // running a second one.
        if (client != null) {
            client.close();
            client = null;
        }
        URI uri = URI.create(webUrl);
        client = new JWebSocketClient(uri) {
            @Override
            public void onMessage(final String message) {
                Log.e("JWebSClientService", message);
                // Socket callbacks arrive on the socket library's own thread, so parsing and
                // adapter updates are moved to the UI thread.
                runOnUiThread(() -> {
                    try {
                        MessageInfo messageInfo = JsonUtil.fromJson(message, MessageInfo.class);
                        // Channel messages are appended. Once there are more than two, the list
                        // scrolls to the last one; for example, the third message gives size 3 and
                        // a scroll to index 2.
                        if (messageInfo.getChatType().equals("chanMsg")) {
                            mLiveMessageAdapter.addData(messageInfo);
                            if (mLiveMessageAdapter.getData().size() > 2) {
                                mRvComment.scrollToPosition(mLiveMessageAdapter.getItemCount() - 1);
                            }

                        } else if (messageInfo.getChatType().equals("liveEnd") || messageInfo.getChatType().equals("liveClose")) {
                            blackDialog = new BaseDialog.Builder(PlayActivity.this)
                                    .setTitle("提示")
                                    .setMessage("直播已经结束")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        finish();
                                    }).create();
                            blackDialog.show();
                            blackDialog.setCancelable(false);
                        }
                    } catch (Exception e) {
                        Log.e("JWebSClientService", e.toString());
                    }
                });
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
            }
        };
        // connectBlocking waits for the handshake, so it runs off the main thread; the heartbeat
        // is posted back to the main-thread handler after connecting, or one HEART_BEAT_RATE later
        // when the connection failed, and does not start once the activity is destroyed.
        new Thread(() -> {
            try {
                //connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                boolean connected = client.connectBlocking();
                mHandler.postDelayed(() -> {
                    if (isDestroyed()) {
                        return;
                    }
                    // Any queued tick is removed before an immediate run, so only one heartbeat
                    // chain is active after each connect.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    heartBeatRunnable.run();
                }, connected ? 0 : HEART_BEAT_RATE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        // The subscription goes out over HTTP immediately on the calling thread, without waiting
        // for the socket handshake on the worker thread.
        subscrChannelChat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        // Stores the new user id. Chat is reconnected here only if the room detail is already
        // loaded; otherwise getLiveDetail's own connectChat covers it.
        userId = loginInfo.getUserId();
        if (userId != 0L && mLiveInfo != null) {
            connectChat();
        }
    }

    private void connectChat() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isHttps", true);
        // Requests chat server info with isHttps true. A null reply is ignored, leaving
        // mLiveConnectInfo and the socket unchanged.
        execute(getApi().connectChat(createParams(jsonObject)), new Callback<LiveConnectInfo>() {
            @Override
            protected void onSuccess(LiveConnectInfo info) {
                if (info != null) {
                    mLiveConnectInfo = info;
                    webUrl = mLiveConnectInfo.getServer();
                    initSocketClient();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void reConnectChat() {
        // Clears every handler callback, including the heartbeat. The heartbeat tick that called
        // this still re-posts itself right after, so ticks continue while the request runs, and
        // initSocketClient restarts the chain once the new socket connects.
        mHandler.removeCallbacksAndMessages(null);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("isHttps", true);
        execute(getApi().connectChat(createParams(jsonObject)), new Callback<LiveConnectInfo>() {
            @Override
            protected void onSuccess(LiveConnectInfo info) {
                if (info != null) {
                    // The new connection has its own websocketId, used to subscribe and send.
                    mLiveConnectInfo = info;
                    webUrl = info.getServer();
                    initSocketClient();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Joins the room channel with chatType "liveIn" under the current websocketId; both mLiveInfo
     * and mLiveConnectInfo must be set.
     */
    private void subscrChannelChat() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channel", mLiveInfo.getId());
        jsonObject.addProperty("websocketId", mLiveConnectInfo.getWebsocketId());
        jsonObject.addProperty("chatType", "liveIn");
        execute(getApi().subscrChannelChat(createParams(jsonObject)), new Callback() {
            @Override
            protected void onSuccess(Object o) {

            }
        });
    }

    /**
     * Each tick reconnects when the socket is missing or closed, and otherwise sends "p", ignoring
     * send errors. For live rooms it also re-checks blacklist and mute status and refreshes the
     * viewer count. It then re-posts itself, so ticks fall at 0, 10000, 20000 ms and so on after
     * the first.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (client != null) {
                if (client.isClosed()) {
                    reConnectChat();
                } else {
                    try {
                        client.send("p");
                    } catch (Exception e) {
                    }
                }
            } else {
                reConnectChat();
            }
            if (mLiveInfo.getStatus() == 3) {
                checkUserStatus();
                getOnlineUserNum();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * The sheet is built once and reused; focus and the keyboard are requested only on that first
     * build. Send trims the text, rejects empty input, sends users who are not logged in to login,
     * and clears the field before calling commentNewsInfo.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {
            View dialogView = View.inflate(this, R.layout.dialog_news_comment2, null);
            EditText et_content = (EditText) dialogView.findViewById(R.id.et_content);
            TextView tv_send = (TextView) dialogView.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(view -> {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    show("评价的内容不能为空！");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }

                et_content.setText("");
                commentNewsInfo(content);
            });
            //对话框
            bottomSheetDialog = new Dialog(this, R.style.customDialog1);
            bottomSheetDialog.setContentView(dialogView);
            Window window = bottomSheetDialog.getWindow();
            // No dim behind the sheet, so the video and the chat stay fully visible while typing;
            // the sheet fills the width and sits at the bottom.
            window.setDimAmount(0f);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.share_dialogstyle); //添加动画
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            et_content.setFocusable(true);
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
            SoftInputUtil.showSoftInput(this, et_content);
        }
        bottomSheetDialog.show();
    }

}
