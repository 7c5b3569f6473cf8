/*
 * Runs a host's live broadcast screen. It builds the live engine with a camera preview, pushes
 * video to a URL returned by the server, and joins a chat channel over a WebSocket. initView sets
 * things up in this order: orientation detector, beauty helper, engine, preview, then the live and
 * profile requests. Tapping record calls the start endpoint; on success the push starts and the
 * chain connectChat → initSocketClient → subscrChannelChat runs, after which a heartbeat on the
 * main Handler pings the socket, reconnects when it is closed and refreshes the viewer count.
 * Comments pass a server word check before reaching the channel. Ending the live notifies the
 * channel, leaves it and calls the end endpoint before finishing.
 */
package com.dalverio.avicer.ui.live;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alivc.live.AliLiveBeautyManager;
import com.alivc.live.AliLiveCallback;
import com.alivc.live.AliLiveConfig;
import com.alivc.live.AliLiveConstants;
import com.alivc.live.AliLiveEngine;
import com.alivc.live.AliLiveError;
import com.alivc.live.AliLiveRTMPConfig;
import com.alivc.live.AliLiveRenderView;
import com.alivc.live.bean.AliLiveLocalVideoStats;
import com.alivc.live.bean.AliLiveRemoteAudioStats;
import com.alivc.live.bean.AliLiveRemoteVideoStats;
import com.alivc.live.bean.AliLiveResult;
import com.alivc.live.bean.AliLiveStats;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.JWebSocketClient;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.ShareInfo;
import com.dalverio.avicer.model.UserStaticstisAsyncBean;
import com.dalverio.avicer.model.live.LiveConnectInfo;
import com.dalverio.avicer.model.live.MessageInfo;
import com.dalverio.avicer.ui.live.adapter.BannedAdapter;
import com.dalverio.avicer.ui.live.adapter.LiveKeywordAdapter;
import com.dalverio.avicer.ui.live.adapter.LiveMessageAdapter;
import com.dalverio.avicer.ui.live.bean.LiveApplyListInfo;
import com.dalverio.avicer.ui.live.bean.LiveBannedInfo;
import com.dalverio.avicer.ui.live.bean.LiveKeywordInfo;
import com.dalverio.avicer.ui.live.dialog.UserInfoDialog;
import com.dalverio.avicer.ui.live.manager.BeautyManager;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.share.ShareBean;
import com.dalverio.avicer.ui.share.ShareUtil;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.CircleTextImage;
import com.dalverio.avicer.ui.view.EmptyView3;
import com.dalverio.avicer.ui.view.FocusView;
import com.dalverio.avicer.ui.view.dialog.BaseDialog;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.OrientationDetector;
import com.dalverio.avicer.utils.SoftInputUtil;
import com.dalverio.avicer.utils.SoftKeyBoardListener;
import com.dalverio.avicer.utils.ToastUtils;
import com.google.gson.JsonObject;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.handshake.ServerHandshake;
import org.webrtc.ali.ThreadUtils;

/**
 * State is shared between click handlers, engine callbacks, HTTP callbacks and the socket; the
 * engine and socket handlers that touch views or show toasts post that work to the main thread
 * first.
 */
public class PushActivity extends BaseNoMvpActivity {
    /**
     * Created by initLiveSDK and reset to null by destroyEngine; the null checks in callbacks, the
     * tap handler and the camera switch rely on that reset after teardown.
     */
    private AliLiveEngine mAliLiveEngine;
    private AliLiveConfig mAliLiveConfig;
    /**
     * Obtained from the engine in initLiveSDK and also handed to mBeautyManager, so the seek bars
     * here and BeautyManager.resumeParams work on the same object.
     */
    private AliLiveBeautyManager mAliLiveBeautyManager;
    private AliLiveRenderView mAliLiveRenderView;
    private boolean isPushing;//是否正在直播
    /**
     * Chat server URL from the connect response; it is assigned together with mLiveConnectInfo,
     * and liveEnd treats a non-empty value as proof that chat was joined.
     */
    private String webUrl;
    @BindView(R.id.push_container)
    FrameLayout mContainer;
    private static final String TAG = "PushActivity";
    private OrientationDetector mOrientationDetector;
    private FocusView mFocusView;
    @BindView(R.id.tv_record)
    TextView btn_record;
    /**
     * Static, so it holds the hash code of whichever PushActivity instance ran initView most
     * recently.
     */
    private static int mCurActivityHashCode;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    private Dialog mCommentDialog;
    private EditText etContent;
    /**
     * Live id from the launching intent; used as the request id, the chat channel name and the key
     * for keyword and banned-list requests.
     */
    private String liveId;
    private LiveMessageAdapter mLiveMessageAdapter;
    private JWebSocketClient client;
    @BindView(R.id.tv_watch_count) TextView tv_watch_count;
    @BindView(R.id.iv_avatar) CircleImageView mIvAvatar;
    @BindView(R.id.iv_avatar1) CircleTextImage mIvAvatar1;
    @BindView(R.id.iv_v) ImageView mIvV;
    @BindView(R.id.tv_author) TextView mTvAuthor;
    @BindView(R.id.tv_fans_amount) TextView mTvFansAmount;
    /**
     * Connection info from connectChat or reConnectChat; its websocketId goes into every channel
     * call. It is null until chat connects, which is why the comment button refuses to open before
     * then.
     */
    private LiveConnectInfo mLiveConnectInfo;
    private UserStaticstisAsyncBean mUserInfo;
    /**
     * Last coarse rotation from the orientation detector, one of 0, 90 or 270;
     * onConfigurationChanged reads it to choose the landscape side.
     */
    private int mCUrrentPosition=0;
    /**
     * Written by onConfigurationChanged; the detector changes the engine orientation mode only
     * while this is true, so tilting in portrait never reaches the engine.
     */
    private boolean isLandscape=false;
    private UserInfoDialog mUserDialog;
    private AliLiveLocalVideoStats maliLiveLocalVideoStats;
    /**
     * Filled by getLiveInfo and replaced by the start response in startLive; its push URL is what
     * startPush uses and what the push-link dialog copies.
     */
    private LiveApplyListInfo.ListBean mLivePushInfo;
    /**
     * Toggled only by the engine's preview started and stopped callbacks, so startPreview's guard
     * applies only after the engine has reported the preview.
     */
    private boolean isPreviewing = false;
    private BottomSheetDialog mSettingDialog;
    private BottomSheetDialog mLiveSettingDialog;
    private BottomSheetDialog mBannedDialog;
    private BottomSheetDialog mBlockDialog;
    private LiveKeywordAdapter mKeywordAdapter;
    /**
     * Both lists use BannedAdapter; type 0 is the muted list and type 1 the blocked list, matching
     * the type argument of getBannedList.
     */
    private BannedAdapter mBannedAdapter,mBlackAdapter;
    private BeautyManager mBeautyManager;
    private BottomSheetDialog mBeatyDialog;
    @Override
    protected void initParam() {
        // Stays null when the intent carries no "id" extra.
        liveId=getIntent().getStringExtra("id");
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        // Set up first so mCUrrentPosition is already tracked when the first configuration change
        // arrives.
        initOrientationDetector();
        // Must exist before initLiveSDK, which calls mBeautyManager.setmAliLiveBeautyManager and
        // would fail on a null field.
        mBeautyManager=new BeautyManager();
        initLiveSDK();
        // Relies on the engine and beauty manager that initLiveSDK has just assigned; the push
        // itself starts only when record is tapped.
        startPreview();
        // Loads the live details and the host's profile header in parallel; both results arrive
        // asynchronously.
        getLiveInfo();
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // With the keyboard open, the comment list's bottom margin becomes keyboard height
                // plus px140 so the latest messages stay above keyboard and input bar; for
                // example, a 600 px keyboard with px140 resolving to 140 px gives a 740 px margin.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
                params.bottomMargin=(int)(height+getResources().getDimension(R.dimen.px140));
                mRvComment.setLayoutParams(params);
            }
            @Override
            public void keyBoardHide(int height) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
                params.bottomMargin=(int)(getResources().getDimension(R.dimen.px140));
                mRvComment.setLayoutParams(params);

                // Hiding the keyboard also dismisses the comment input dialog, so closing one
                // closes the other.
                if (mCommentDialog!=null)
                mCommentDialog.dismiss();
            }
        });
        // Keeps the display awake for as long as this window is shown, so the preview and push are
        // not interrupted by screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mCurActivityHashCode = hashCode();
        mLiveMessageAdapter = new LiveMessageAdapter();
       mLiveMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping a chat message opens the profile dialog for that message's sender id.
            showUserDialog(mLiveMessageAdapter.getData().get(position).getUserId());
        });
        mRvComment.setLayoutManager(new LinearLayoutManager(this));
        // Binding attaches the adapter to the list, so messages added later by the socket handler
        // appear without further setup.
        mLiveMessageAdapter.bindToRecyclerView(mRvComment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing changes while the engine is null, for example after destroyEngine. The landscape
        // side comes from mCUrrentPosition: 90 (detector reading 35 to 134 degrees) maps to
        // LandscapeRight, any other value, including 0, maps to LandscapeLeft.
        if (newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE&&mAliLiveEngine != null) {
           // 横屏处理逻辑
           isLandscape=true;
           if (mCUrrentPosition==90) {
               mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeRight);
           } else {
               mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
           }

            // In landscape the list becomes a px400 by px300 box at the left with a px140 bottom
            // margin, and the comment button moves right by px240.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
            params.width=(int)getResources().getDimension(R.dimen.px400);
            params.height=(int)getResources().getDimension(R.dimen.px300);
            params.setMargins((int)getResources().getDimension(R.dimen.px60),0,0,(int)getResources().getDimension(R.dimen.px140));
            mRvComment.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv_comment.getLayoutParams();
            params2.setMargins((int)getResources().getDimension(R.dimen.px240),0,0,0);


        }else if (mAliLiveEngine != null){
            // 竖屏处理逻辑
            isLandscape=false;
            // Portrait restores a full-width list px550 tall with a px32 left margin and clears
            // the comment button's margins.
            mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModePortrait);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRvComment.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height=(int)getResources().getDimension(R.dimen.px550);
            params.setMargins((int)getResources().getDimension(R.dimen.px32),0,0,(int)getResources().getDimension(R.dimen.px140));
            mRvComment.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) tv_comment.getLayoutParams();
            params2.setMargins(0,0,0,0);
        }
    }
    private void startPreview() {
        // Returns early only once the engine has confirmed a running preview through
        // onPreviewStarted.
        if (isPreviewing) return;
        // Recreates the engine when it has been destroyed, so this method can be called on its
        // own.
        if (mAliLiveEngine == null)
            initLiveSDK();
        // Re-enables orientation tracking, which stopPreview turns off.
        if (mOrientationDetector != null && mOrientationDetector.canDetectOrientation())
            mOrientationDetector.enable();
        // The render view, the focus overlay and the preview mode are set up once; later calls
        // reuse the same view already in mContainer.
        if (mAliLiveRenderView == null) {
            mAliLiveRenderView = mAliLiveEngine.createRenderView(false);
            addSubView(mAliLiveRenderView);
            initFocus();
            mAliLiveEngine.setPreviewMode(AliLiveConstants.AliLiveRenderMode.AliLiveRenderModeAuto,
                    AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeOnlyFront);
        }
        mAliLiveEngine.startPreview(mAliLiveRenderView);
            // Beauty starts at the basic level with skin smoothing 0.5 and whitening 0.4, which
            // match seek bar positions 5 and 4 under the progress / 10 mapping in showBeatyDialog.
            onBeautyOpen(true);
            mAliLiveBeautyManager.enable(AliLiveBeautyManager.EnableType.Basic);
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, 0.5f);//磨皮
            mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, 0.4f);//美白
        // 复位美颜参数，主要是之前选择的滤镜
        if(mBeautyManager != null){
            mBeautyManager.resumeParams();
        }
    }
    /**
     * Switches the engine beauty manager between Basic and Off; it needs mAliLiveBeautyManager,
     * which initLiveSDK assigns.
     */
    public void onBeautyOpen(boolean isOpen){
        mAliLiveBeautyManager.enable(isOpen ? AliLiveBeautyManager.EnableType.Basic : AliLiveBeautyManager.EnableType.Off);
    }
    /**
     * Each added view fills mContainer and draws over earlier ones, so the focus view added after
     * the render view sits on top of the preview.
     */
    private void addSubView(View view) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContainer.addView(view, params);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void initFocus() {
        if (mAliLiveRenderView == null)
            return;
        // The focus overlay is created only once; each tap just moves and shows it.
        if (mFocusView == null) {
            mFocusView = new FocusView(this);
            mFocusView.setPadding(10, 10, 10, 10);
            addSubView(mFocusView);
        }
        // The focus point sent to the engine uses coordinates relative to the render view (getX,
        // getY), while the overlay is placed with raw screen coordinates (getRawX, getRawY).
        GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mAliLiveEngine == null)
                    return true;
                AliLiveEngine.AliLivePoint fp = new AliLiveEngine.AliLivePoint();
                fp.x = (int) e.getX();
                fp.y = (int) e.getY();
                Log.d("mAliLiveEngine----", mAliLiveEngine.isCameraFocusPointSupported() + "----" + mAliLiveEngine.isCameraExposurePointSupported());
                Log.d("mAliLiveEngine----", e.getX() + "----" + e.getY());
                mAliLiveEngine.setCameraFocusPoint(fp);
                mFocusView.showView();
                mFocusView.setLocation(e.getRawX(), e.getRawY());
                return true;
            }
        });
        mAliLiveRenderView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only single-finger events reach the gesture detector, so multi-touch gestures
                // never set a focus point; returning true consumes every touch on the preview
                // either way.
                if(motionEvent.getPointerCount()==1)
                {
                    gestureDetector.onTouchEvent(motionEvent);
                }
                return true;
            }
        });
    }
    private void getLiveInfo(){
        Map<String, String> map = new HashMap<>();
        map.put("id", liveId);
        // The result is stored only when code is 0 and failures are ignored, so mLivePushInfo may
        // stay null until startLive's response, and the push-link item does nothing meanwhile.
        OkUtil.get(AppConfig.URL_LIVE_INFO1, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code==0) {
                    mLivePushInfo=JsonUtil.fromJson(data.data, LiveApplyListInfo.ListBean.class);
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
        // Loads the host's statistics for the header: avatar, nickname and fan count.
        execute(getApi().GetUserStaticstisAsync(userId), new Callback<UserStaticstisAsyncBean>() {
            @Override
            protected void onSuccess(UserStaticstisAsyncBean data) {
                mUserInfo=data;
                // Without an avatar URL, the image and its badge are hidden and a text avatar with
                // a fixed character is shown instead.
                if (!TextUtils.isEmpty(mUserInfo.getUserDto().getHeadimgurl())) {
                    GlideUtils.load(mContext,mUserInfo.getUserDto().getHeadimgurl(),mIvAvatar);
                }else{
                    mIvAvatar.setVisibility(View.GONE);
                    mIvV.setVisibility(View.GONE);
                    mIvAvatar1.setVisibility(View.VISIBLE);
                    mIvAvatar1.setText4CircleImage("通");
                }
                mTvAuthor.setText(mUserInfo.getUserDto().getNickName());
                // Shows the fan count followed by a fixed text suffix.
                mTvFansAmount.setText(mUserInfo.getTrendsStaticstics().getFansCount()+"粉丝");
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void startLive(){
        JsonObject object=new JsonObject();
        object.addProperty("id",liveId);
        loadingDialog();
        // Made non-cancelable so the loading dialog cannot be dismissed while the start request is
        // pending.
        mLoadingDialog.setCancelable(false);
        OkUtil.postJson(AppConfig.URL_LIVE_START, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                hidden();
                if (data.code==0) {
                    // The response replaces mLivePushInfo, the push starts with its push URL, and
                    // only then does the chat connection begin, so chat is joined only after a
                    // successful start.
                    mLivePushInfo=JsonUtil.fromJson(data.data, LiveApplyListInfo.ListBean.class);
                    mAliLiveEngine.startPush(mLivePushInfo.getPushUrl());
                    connectChat();
                }else{
                    // onViewClicked disables the record button right after calling this method;
                    // both failure paths re-enable it so the host can retry, while success leaves
                    // it disabled until onLivePushStarted hides it.
                    btn_record.setEnabled(true);
                    show(data.msg.toString());
                }
            }

            @Override
            public void onFail(String msg) {
                hidden();
                btn_record.setEnabled(true);
                show(msg);
            }
        });
    }
    private void initOrientationDetector() {
        mOrientationDetector = new OrientationDetector(this);
        mOrientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                // Readings are bucketed as 35 to 134 → 90, 200 to 334 → 270, anything else → 0;
                // for example 100 gives 90, 180 gives 0, 300 gives 270 and 340 gives 0.
                int degree = mOrientationDetector.getOrientation();
                if (degree >= 35 && degree < 135) {
                    if (isLandscape) {
                        // The engine is called only in landscape and only when the bucket changes;
                        // moving from 270 to 90 switches to LandscapeRight once, and repeated 90
                        // readings make no further calls.
                        if (mCUrrentPosition!=90&&mAliLiveEngine!=null) {
                            mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeRight);
                        }
                    }
                    mCUrrentPosition = 90;
                } else if (degree >= 200 && degree < 335) {
                    if (isLandscape) {
                        if (mCUrrentPosition!=270&&mAliLiveEngine!=null) {
                            mAliLiveEngine.setDeviceOrientationMode(AliLiveConstants.AliLiveOrientationMode.AliLiveOrientationModeLandscapeLeft);
                        }
                    }
                    mCUrrentPosition = 270;
                } else {
                    mCUrrentPosition = 0;
                }
            }
        });
        // With a usable sensor the activity follows sensor rotation, otherwise the user's rotation
        // setting; onConfigurationChanged then adapts the engine and layout to each rotation.
        if (mOrientationDetector.canDetectOrientation()) {
            mOrientationDetector.enable();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
    }
    private void initLiveSDK() {
        // The config is built only once, so an engine recreated after destroyEngine reuses the
        // same bitrates, frame rate, profile and mirror settings.
        if (mAliLiveConfig == null) {
            AliLiveRTMPConfig rtmpConfig = new AliLiveRTMPConfig();
            rtmpConfig.videoInitBitrate = 1000;//初始编码码率，码率越高越清晰。码率过高会导致首帧出画时间变长。
            rtmpConfig.videoTargetBitrate = 1500;//目标编码码率，码率越高越清晰，但是相同码率，帧率越高越模糊。码率越高越清晰。
            rtmpConfig.videoMinBitrate = 600;//低端码率，在自动码率探测出带宽不足的时候，会降低到此码率
            mAliLiveConfig = new AliLiveConfig(rtmpConfig);
            mAliLiveConfig.videoFPS = 20;//目标编码帧率，如果是弱网环境，可以考虑调为10帧。
            mAliLiveConfig.videoPushProfile = AliLiveConstants.AliLiveVideoPushProfile.AliLiveVideoProfile_720P;//编码分辨率720P
            mAliLiveConfig.pushMirror = AliLiveConstants.AliLiveRenderMirrorMode.AliLiveRenderMirrorModeAllEnabled;//前后置摄像头推流时镜像
            mAliLiveConfig.enableHighDefPreview = false;//预览分辨率，如果为true（高清预览），预览分辨率与推流视频分辨率一致。
        }
        // Assigned on every call, unlike the settings inside the block above.
        mAliLiveConfig.accountId = "YOUR_ACCOUNT_ID";//自定义推流参数
        mAliLiveConfig.extra = "alilivesdk-demo-user-unkonwn";
        // 断流占位图
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes the drawable at its stored pixel size without density scaling; a
        // failed decode leaves pauseImage as the config already had it.
        options.inScaled = false;
        Bitmap livePauseBmp = BitmapFactory.decodeResource(getResources(), R.drawable.background_push, options);
        if (livePauseBmp != null) {
            mAliLiveConfig.pauseImage = livePauseBmp;
        }
        // Each call creates a new engine; startPreview calls this only when mAliLiveEngine is
        // null, so it does not create a second engine over a live one.
        mAliLiveEngine = AliLiveEngine.create(this,mAliLiveConfig);
        mAliLiveBeautyManager = mAliLiveEngine.getBeautyManager();//获取美颜管理器
        // Passes the same beauty manager to BeautyManager, so its resumeParams works on this
        // engine.
        mBeautyManager.setmAliLiveBeautyManager(mAliLiveBeautyManager);
        // The callbacks are the field instances defined further down; they read and write this
        // activity's fields.
        mAliLiveEngine.setStatsCallback(statsCallback);//视频统计数据回调
        mAliLiveEngine.setRtsCallback(rtsCallback);//回调
        mAliLiveEngine.setStatusCallback(statusCallback);//状态回调
        mAliLiveEngine.setNetworkCallback(networkCallback);//网络状态回调
        // The pre-processing delegate returns every texture id unchanged, so frames pass through
        // unmodified; it only logs texture, destroy and raw frame events.
        mAliLiveEngine.setVidePreProcessDelegate(new AliLiveCallback.AliLiveVideoPreProcessCallback() {

            @Override
            public int onTexture(int textureId, int width, int height, int extra, int rotation) {
                Log.e(TAG, "onTexture: "+textureId+" --- "+width+" --- "+height+" --- "+rotation);
                return textureId;
            }

            @Override
            public void onTextureDestroy() {
                Log.e(TAG, "onTexture: " );
            }

            @Override
            public void onVideoData(long handler, long context, long data, AliLiveConstants.AliLiveImageFormat format, int width, int height,
                                    int lineSize, int uvLineSize, int rotation, int extra) {
                Log.e(TAG, "onVideoData: "+handler+" --- "+context+" --- "+data+" --- "+width+" --- "+height+" --- "+lineSize+" --- "+uvLineSize+" --- "+rotation+" --- "+extra);
            }
        });

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // 销毁引擎
        destroyEngine();
        mAliLiveBeautyManager.destroy();
        if (mOrientationDetector != null)
            mOrientationDetector.setOrientationChangedListener(null);
        // Removing all handler callbacks ends the heartbeat, which otherwise reposts itself every
        // HEART_BEAT_RATE milliseconds.
        mHandler.removeCallbacksAndMessages(null);
        // Any exception from closing the socket is ignored and teardown continues to
        // super.onDestroy.
        if (client != null) {
            try {
                client.close();
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
       // While pushing, back asks for confirmation through exitLive instead of leaving.
       if (isPushing) {
            exitLive();
       }else{
           finish();
       }
    }
    private void destroyEngine() {
        // Order is preview, then push (stopped only if the engine reports publishing), then
        // destroy; the field is nulled so later null checks skip the destroyed engine.
        stopPreview();
        stopPublish();
        if (mAliLiveEngine != null) {
            mAliLiveEngine.destroy();
            mAliLiveEngine = null;
        }
    }
    // 停止预览
    private void stopPreview() {
        if (mAliLiveEngine != null) {
            mAliLiveEngine.stopPreview();
        }
        if (mOrientationDetector != null) {
            mOrientationDetector.disable();
        }
        // The render view is hidden and shown again in the same pass, so it ends up visible.
        if (mAliLiveRenderView != null) {
            mAliLiveRenderView.setVisibility(View.GONE);
            mAliLiveRenderView.setVisibility(View.VISIBLE);
        }
    }

    // 停止推流
    private void stopPublish() {
        // The isPublishing check keeps stopPush from being called when nothing is being pushed.
        if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
            mAliLiveEngine.stopPush();
        }
    }
    /**
     * Engine status events; handlers that show toasts or change views post that work with
     * ThreadUtils.runOnUiThread.
     */
    private AliLiveCallback.StatusCallback statusCallback = new AliLiveCallback.StatusCallback() {

        @Override
        public void onLiveSdkError(final AliLiveEngine engine, final AliLiveError error) {
            // Only push errors are handled: isPushing becomes false and the engine's error
            // description is shown; other error codes and all warnings are ignored.
            if (error.errorCode == AliLiveError.AliLiveSdkErrorCodePushError) {
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isPushing = false;
                       show("推流失败："+error.errorDescription);
                    }
                });
            }
        }

        @Override
        public void onLiveSdkWarning(AliLiveEngine engine, int warning) {
        }

        @Override
        public void onPreviewStarted(AliLiveEngine engine) {
            // Written directly on the callback's thread, without posting to the main thread.
            isPreviewing = true;
        }

        @Override
        public void onPreviewStopped(AliLiveEngine engine) {
            isPreviewing = false;
        }

        @Override
        public void onFirstVideoFramePreviewed(AliLiveEngine engine) {

        }

        @Override
        public void onLivePushStarted(AliLiveEngine engine) {
            // On confirmed push start, isPushing switches back and end buttons to the
            // confirm-and-end path, and the record button is hidden so the push cannot be started
            // again.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show("开启直播成功");
                    isPushing = true;
                    btn_record.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public void onLivePushStopped(AliLiveEngine engine) {

        }

        @Override
        public void onAudioFocusChanged(int liveSourceAudioFocusChange) {
            // A negative change mutes and a positive one unmutes, each only while publishing; zero
            // leaves the mute state alone.
            if (liveSourceAudioFocusChange < 0) {
                // 失去焦点，静音；
                if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
                    mAliLiveEngine.setMute(true);
                }
            } else if (liveSourceAudioFocusChange > 0) {
                // 得到焦点，取消静音；
                if (mAliLiveEngine != null && mAliLiveEngine.isPublishing()) {
                    mAliLiveEngine.setMute(false);
                }
            }
            // 其它值，免疫；
        }

        @Override
        public void onBGMStateChanged(AliLiveEngine engine, AliLiveConstants.AliLiveAudioPlayingStateCode stateCode, AliLiveConstants.AliLiveAudioPlayingErrorCode errCode) {

        }
    };
    private AliLiveCallback.StatsCallback statsCallback = new AliLiveCallback.StatsCallback() {
        @Override
        public void onLiveLocalVideoStats(AliLiveLocalVideoStats localVideoStats) {
            // Keeps only the most recent local video statistics, replacing the previous sample on
            // every report.
            maliLiveLocalVideoStats = localVideoStats;
        }

        @Override
        public void onLiveRemoteAudioStats(AliLiveRemoteAudioStats remoteAudioStats) {

        }
        @Override
        public void onLiveRemoteVideoStats(AliLiveRemoteVideoStats remoteVideoStats) {

        }
        @Override
        public void onLiveTotalStats(AliLiveStats stats) {

        }
    };
    private AliLiveCallback.RtsCallback rtsCallback = new AliLiveCallback.RtsCallback() {

        @Override
        public void onFirstRemoteVideoFrameDrawn(String uid, AliLiveConstants.AliLiveVideoTrack track) {

        }

        @Override
        public void onSubscribeResult(final AliLiveResult result, String uid) {

        }

        @Override
        public void onUnSubscribeResult(final AliLiveResult result, String uid) {

        }

        @Override
        public void onFirstPacketReceivedWithUid(String uid) {

        }

    };
    /**
     * Of the network events, only connection loss and a successful reconnect have a visible
     * effect; the others post empty runnables.
     */
    private AliLiveCallback.NetworkCallback networkCallback = new AliLiveCallback.NetworkCallback() {

        @Override
        public void onNetworkStatusChange(AliLiveConstants.AliLiveNetworkStatus status) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onNetworkPoor() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onConnectRecovery() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onReconnectStart() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });

        }

        @Override
        public void onConnectionLost() {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    show("网络断开");
                }
            });

        }

        @Override
        public void onReconnectStatus(final boolean isSuccess) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A successful reconnect sets isPushing true again, restoring the
                    // confirm-before-exit behaviour; a failed one changes nothing.
                    if (isSuccess) {
                        isPushing = true;
                        show("重连成功");
                    }
                }
            });

        }
    };
    /**
     * 设置ImageButton的可用状态
     *
     * @param btn     要设置的按钮
     * @param enabled 是否可用
     */
    protected void setButtonEnabled(ImageButton btn, boolean enabled) {
        if (btn == null) {
            return;
        }
        if (enabled) {
            btn.setEnabled(true);
            btn.clearColorFilter();
        } else {
            btn.setEnabled(false);
            // A disabled button gets a semi-transparent black color filter; enabling it again
            // clears the filter.
            btn.setColorFilter(0xaa000000);
        }
    }

    @OnClick({R.id.iv_more, R.id.iv_end, R.id.tv_record, R.id.tv_comment, R.id.iv_beaty})
    public void onViewClicked(View view) {
        // ButterKnife routes clicks on these five views here; ids not listed in the switch do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_beaty:
                showBeatyDialog();
                break;
            case R.id.iv_more:
                showMoreDialog();
                break;
            case R.id.iv_end:
                // The end button behaves like back: confirmation while pushing, otherwise an
                // immediate finish.
                if (isPushing)
                    exitLive();
                else
                    finish();
                break;
            case R.id.tv_record:
                startLive();
                // Runs after the request is sent, since startLive only starts an asynchronous
                // call; its failure callbacks re-enable the button.
                btn_record.setEnabled(false);
                break;
            case R.id.tv_comment:
               // Comments need the chat connection, which exists only after startLive succeeded
               // and connectChat returned data.
               if (mLiveConnectInfo==null) {
                    show("未连接聊天室");
                    return;
                }
                showCommentDialog();
                break;
        }
    }

    /**
     * The confirm button dismisses the dialog and runs liveEnd; cancel only closes it, leaving the
     * push running.
     */
    private void exitLive(){
        Dialog dialog = new BaseDialog.Builder(this)
                .setMessage("您的直播时间未到，确定要提前停止直播？")
                .setPositiveButton("确定", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    liveEnd();
                })
                .setNegativeButton("取消", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                })
                .create();
        dialog.show();;
    }
    /**
     * Sending takes two steps: the text first goes to the live's word-check endpoint, and only a
     * code 0 result sends it to the chat channel as a text message under the current websocketId.
     * A non-zero code shows the server message; a network failure puts the text back into the
     * input, which the send handler had cleared.
     */
    private void commentNewsInfo(String content) {
        JsonObject object = new JsonObject();
        object.addProperty("liveId", liveId);
        object.addProperty("content", content);
        OkUtil.postJson(AppConfig.URL_LIVE_FORBIDDEN_WORDS, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                    if (data.code==0) {
                        JsonObject object = new JsonObject();
                        object.addProperty("channel",liveId);
                        // mLiveConnectInfo must be non-null here; the comment button checks this
                        // before opening the input dialog.
                        object.addProperty("websocketId",mLiveConnectInfo.getWebsocketId());
                        JsonObject object1 = new JsonObject();
                        object1.addProperty("contentType","text");
                        object1.addProperty("content",content);
                        object.add("message",object1);
                        execute(getApi().sendChannelMessage(createParams(object)), new Callback<Object>(PushActivity.this,Callback.Type.LOADING_NO) {
                            @Override
                            protected void onSuccess(Object data) {
                                // After the channel request succeeds, the input dialog is closed
                                // and the keyboard hidden.
                                mCommentDialog.dismiss();
                                SoftInputUtil.hideSoftKeyboard(PushActivity.this);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        });
                    }else{
                        show(data.msg.toString());
                    }
            }
            @Override
            public void onFail(String msg) {
                etContent.setText(content);
                show(msg);
            }
        });

    }
    /**
     * Sends a channel message with content and chatType "liveEnd", using the same channel,
     * websocketId and message envelope as commentNewsInfo; its result only goes through the
     * default Callback handling.
     */
    private void sendEndMessage(){
        JsonObject object = new JsonObject();
        object.addProperty("channel",liveId);
        object.addProperty("websocketId",mLiveConnectInfo.getWebsocketId());
        JsonObject object1 = new JsonObject();
        object1.addProperty("contentType","text");
        object1.addProperty("content","liveEnd");
        object1.addProperty("chatType","liveEnd");
        object.add("message",object1);
        execute(getApi().sendChannelMessage(createParams(object)), new Callback<Object>(PushActivity.this,Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }
    private void showCommentDialog() {
        // The dialog and its send handler are built only once; every call shows it, focuses the
        // input and opens the keyboard.
        if (mCommentDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_news_comment2, null);
            etContent = view.findViewById(R.id.et_content);
            TextView tvSend = view.findViewById(R.id.tv_send);
            tvSend.setOnClickListener(view1 -> {
                String content = etContent.getText().toString().trim();
                // Trimmed empty text shows a toast, a userId of 0 opens login instead, and
                // otherwise the field is cleared and the text handed to commentNewsInfo.
                if (content.isEmpty()) {
                    show("评价的内容不能为空！");
                } else if(userId == 0) {
                    startActivity(LoginActivity.class);
                }else{
                    etContent.setText("");
                    commentNewsInfo(content);
                }

            });
            mCommentDialog = new Dialog(PushActivity.this, R.style.customDialog1);
            mCommentDialog.setContentView(view);
            Window window = mCommentDialog.getWindow();
            // No dim, full width and wrap height at the bottom, so the preview stays visible
            // behind the input.
            window.setDimAmount(0);
            WindowManager.LayoutParams params = window.getAttributes();
            window.setWindowAnimations(R.style.share_dialogstyle);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
        }
        mCommentDialog.show();
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        SoftInputUtil.showSoftInput(PushActivity.this,etContent);
    }
    private void connectChat(){
        JsonObject object = new JsonObject();
        object.addProperty("isHttps",true);
        // Requests a chat connection with isHttps true; a non-null response stores its info and
        // server URL and opens the socket, while a null one changes nothing.
        execute(getApi().connectChat(createParams(object)), new Callback<LiveConnectInfo>() {
            @Override
            protected void onSuccess(LiveConnectInfo data) {
                if (data!=null) {
                    mLiveConnectInfo=data;
                    webUrl=data.getServer();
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
     * Like connectChat, this takes the new connection's info, whose websocketId later channel calls
     * use. It also removes all pending handler callbacks first.
     */
    private void reConnectChat() {
        mHandler.removeCallbacksAndMessages(null);
            JsonObject object = new JsonObject();
            object.addProperty("isHttps", true);
            execute(getApi().connectChat(createParams(object)), new Callback<LiveConnectInfo>() {
                @Override
                protected void onSuccess(LiveConnectInfo data) {
                    if (data != null) {
                        mLiveConnectInfo = data;
                        webUrl = data.getServer();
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
     * Subscribes the current websocketId to the channel named by liveId; it needs mLiveConnectInfo
     * set, which the connect callbacks do before calling initSocketClient.
     */
    private void subscrChannelChat(){
        JsonObject object = new JsonObject();
        object.addProperty("channel",liveId);
        object.addProperty("websocketId",mLiveConnectInfo.getWebsocketId());
        execute(getApi().subscrChannelChat(createParams(object)), new Callback<Object>(PushActivity.this) {
            @Override
            protected void onSuccess(Object data) {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void initSocketClient() {
        // Any previous socket is closed and dropped first, so after a reconnect only the new
        // client remains referenced.
        if(client!=null)
        {
            client.close();
            client=null;
        }
        try {
            URI uri=URI.create(webUrl);
            client = new JWebSocketClient(uri) {
                @Override
                public void onMessage(String message) {
                    Log.e("JWebSClientService", message);
                    // Messages arrive on the socket's thread and are handled on the main thread,
                    // since they change the adapter and may show a dialog.
                    runOnUiThread(() -> {
                        try {
                            MessageInfo info = JsonUtil.fromJson(message, MessageInfo.class);
                            // A chanMsg is appended and the list scrolls to its last item once it
                            // holds more than two; liveClose shows a non-cancelable dialog whose
                            // button runs liveEnd. Other chat types are ignored, and any
                            // exception, such as a missing chatType, is swallowed.
                            if (info.getChatType().equals("chanMsg")) {
                                mLiveMessageAdapter.addData(info);
                                if (mLiveMessageAdapter.getData().size() > 2) {
                                    mRvComment.scrollToPosition(mLiveMessageAdapter.getItemCount() - 1);
                                }
                            } else if(info.getChatType().equals("liveClose")){
                                Dialog dialog = new BaseDialog.Builder(PushActivity.this)
                                        .setTitle("提示")
                                        .setMessage("关闭直播")
                                        .setPositiveButton("确定", (dialogInterface, which) -> {
                                            dialogInterface.dismiss();
                                            liveEnd();
                                        })
                                        .create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }

                        } catch (Exception e) {

                        }

                    });
                }
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    super.onOpen(handshakedata);

                }
            };
        }catch (Exception e){

        }

        // connectBlocking waits for the handshake, so it runs on a new thread instead of the main
        // one.
        new Thread(() -> {
            try {
                // connectBlocking多出一个等待操作，会先连接再发送，否则未连接发送会报错
                client.connectBlocking();
                //获取在线人数
                mHandler.post(() -> {
                    // The heartbeat start is posted to the main handler; removing any pending
                    // heartbeat before running one keeps a single 10-second loop after each
                    // reconnect.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    heartBeatRunnable.run();
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        // Each new socket subscribes the channel under its own websocketId.
        subscrChannelChat();
    }
    private void showMoreDialog(){
        // The menu sheet is built once and reused; each item opens another dialog or acts on the
        // engine.
        if (mSettingDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_live_more, null);
            LinearLayout shareLayout=view.findViewById(R.id.ll_share);
            LinearLayout bannedLayout=view.findViewById(R.id.ll_banned);
            LinearLayout switchcameraLayout=view.findViewById(R.id.ll_switch_camera);
            LinearLayout push_urlLayout=view.findViewById(R.id.ll_push_url);
            LinearLayout live_settingLayout=view.findViewById(R.id.ll_live_setting);
            push_urlLayout.setOnClickListener(v->{
                // Does nothing until mLivePushInfo has a non-empty push URL; the copy button puts
                // it on the clipboard as plain text labelled "pushUrl".
                if (mLivePushInfo!=null&&!TextUtils.isEmpty(mLivePushInfo.getPushUrl())) {
                    Dialog dialog = new BaseDialog.Builder(this)
                            .setTitle("推流链接")
                            .setMessage(mLivePushInfo.getPushUrl())
                            .setPositiveButton("复制", (dialogInterface, which) -> {
                                //获取剪贴板管理器：
                                dialogInterface.dismiss();
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // 创建普通字符型ClipData
                                ClipData mClipData = ClipData.newPlainText("pushUrl", mLivePushInfo.getPushUrl());
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData);
                                ToastUtils.toast("已复制");
                            })
                            .setNegativeButton("取消", (dialogInterface, which) -> {
                                dialogInterface.dismiss();
                            })
                            .create();
                    dialog.show();
                }

            });
            live_settingLayout.setOnClickListener(v->{
                showLiveSettingDialog();
            });
            shareLayout.setOnClickListener(v->{
                shareInfo();
            });
            bannedLayout.setOnClickListener(v->{
                showBannedDialog();
            });
            switchcameraLayout.setOnClickListener(v->{
                // Switching cameras is skipped once the engine has been destroyed.
                if (mAliLiveEngine!=null) {
                    mAliLiveEngine.switchCamera();
                }
            });
            view.findViewById(R.id.ll_beaty1).setOnClickListener(v->{
                showBeatyDialog();
            });
            mSettingDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme1);
            mSettingDialog.setContentView(view);
            mSettingDialog.getWindow().setDimAmount(0);
        }
        mSettingDialog.show();
    }
    private void shareInfo(){
        JsonObject object = new JsonObject();
        object.addProperty("infoType",10);
        object.addProperty("infoId",liveId);
        // Fetches share data for this live and opens the share sheet with its title, description,
        // link and image URL.
        execute(getApi().gainShareInfo(createParams(object)), new Callback<ShareInfo>(PushActivity.this) {
            @Override
            protected void onSuccess(ShareInfo data) {
                new ShareUtil(PushActivity.this,false).show(new ShareBean(data.getTitle(),data.getDesc(),data.getLink(),data.getImgUrl()),true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }
    private void showUserDialog(int userId) {
        // One dialog is reused for every user; its fields are set before show, and showUserInfo is
        // called after show for the new userId.
        if (mUserDialog == null) {
            mUserDialog = new UserInfoDialog(this);
        }
        mUserDialog.userId = userId;
        mUserDialog.liveId = liveId;
        mUserDialog.isPush =true ;
        mUserDialog.show();
        mUserDialog.showUserInfo();
    }
    private void showBeatyDialog(){
        // The beauty sheet is built once; its two tabs swap which seek bar is visible and which
        // icon is highlighted.
        if (mBeatyDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_live_beaty, null);
            LinearLayout beaty_Layout=view.findViewById(R.id.ll_beaty);
            LinearLayout filter_Layout=view.findViewById(R.id.ll_filter);
            ImageView beaty_imageView=view.findViewById(R.id.iv_beaty);
            ImageView filter_imageView=view.findViewById(R.id.iv_beaty2);
            SeekBar filter_Seek=view.findViewById(R.id.pv_beaty2);
            SeekBar beaty_Seek=view.findViewById(R.id.pv_beaty);
            beaty_Layout.setOnClickListener(v->{
                filter_Seek.setVisibility(View.GONE);
                beaty_Seek.setVisibility(View.VISIBLE);
                beaty_imageView.setImageResource(R.mipmap.ic_beaty11);
                filter_imageView.setImageResource(R.mipmap.ic_beaty2);
            });
            filter_Layout.setOnClickListener(v->{
                beaty_Seek.setVisibility(View.GONE);
                filter_Seek.setVisibility(View.VISIBLE);
                beaty_imageView.setImageResource(R.mipmap.ic_beaty1);
                filter_imageView.setImageResource(R.mipmap.ic_beaty22);
            });
            beaty_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Maps the slider to a smoothing level by progress / 10; for example progress
                    // 7 gives 0.7f, and the upper end depends on the bar's max in the layout.
                    mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinBuffing_SkinBuffing, progress * 1.0f / 10);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            filter_Seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The second bar sets whitening with the same mapping, so progress 4 gives
                    // 0.4f.
                    mAliLiveBeautyManager.setBeautyParam(AliLiveBeautyManager.BeautyParam.SkinWhiting_SkinWhiting, progress * 1.0f / 10);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            mBeatyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme1);
            mBeatyDialog.setContentView(view);
            mBeatyDialog.getWindow().setDimAmount(0);
        }
        mBeatyDialog.show();
    }
    private void showLiveSettingDialog(){
        // The setting sheet is built once, with a horizontal keyword list and entries into the
        // muted and blocked lists.
        if (mLiveSettingDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_live_setting, null);
            RecyclerView keywordrecycler=view.findViewById(R.id.rv_keys);
            LinearLayout bannedLayout=view.findViewById(R.id.ll_banned);
            LinearLayout blackLayout=view.findViewById(R.id.ll_black);
            bannedLayout.setOnClickListener(v->{
                showBannedDialog();
            });
            blackLayout.setOnClickListener(v->{
                showBlackDialog();
            });
            keywordrecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
             mKeywordAdapter=new LiveKeywordAdapter();
            mKeywordAdapter.liveId=liveId;
            mKeywordAdapter.bindToRecyclerView(keywordrecycler);
            // Seeds a blank entry as the first item; getKeyword keeps one at index 0 whenever it
            // refills the list.
            mKeywordAdapter.addData(new LiveKeywordInfo.ListBean());
            mLiveSettingDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme1);
            mLiveSettingDialog.setContentView(view);
            mLiveSettingDialog.getWindow().setDimAmount(0);
        }
        mLiveSettingDialog.show();
        // Runs on every show, so the keywords are refetched each time the sheet opens.
        getKeyword();

    }
    private void showBlackDialog(){
        // Reuses the banned-list layout with a different title and a type 1 adapter; load-more
        // advances blackPage and fetches the next page.
        if (mBlockDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_live_banned, null);
            RecyclerView bannedRecycler=view.findViewById(R.id.rv_banned);
            TextView tv_title=view.findViewById(R.id.tv_title);
            tv_title.setText("拉黑名单");
            view.findViewById(R.id.iv_back3).setOnClickListener(v->{
                mBlockDialog.dismiss();
            });
            bannedRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            mBlackAdapter=new BannedAdapter();
            mBlackAdapter.setEmptyView(new EmptyView3(this,"暂无人员被拉黑"));
            mBlackAdapter.type=1;
            mBlackAdapter.setOnLoadMoreListener(()->{
                blackPage++;
                getBannedList(1);
            });
            mBlackAdapter.bindToRecyclerView(bannedRecycler);
            mBlockDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme1);
            mBlockDialog.setContentView(view);
            mBlockDialog.getWindow().setDimAmount(0);
        }
        mBlockDialog.show();
        // Resetting to page 1 before fetching makes the response replace the list rather than
        // append to it.
        blackPage=1;
        getBannedList(1);
    }
    private void showBannedDialog() {
        // Same construction as showBlackDialog, but with a type 0 adapter and bannedPage for
        // paging.
        if (mBannedDialog == null) {
            @SuppressLint("InflateParams")
            View view = View.inflate(this, R.layout.dialog_live_banned, null);
            RecyclerView bannedRecycler=view.findViewById(R.id.rv_banned);
            view.findViewById(R.id.iv_back3).setOnClickListener(v->{
                mBannedDialog.dismiss();
            });
            bannedRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
            mBannedAdapter=new BannedAdapter();
            mBannedAdapter.setEmptyView(new EmptyView3(this,"暂无人员被禁言"));
            mBannedAdapter.type=0;
            mBannedAdapter.setOnLoadMoreListener(()->{
                bannedPage++;
                getBannedList(0);
            });
            mBannedAdapter.bindToRecyclerView(bannedRecycler);
            mBannedDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme1);
            mBannedDialog.setContentView(view);
            mBannedDialog.getWindow().setDimAmount(0);
        }
        mBannedDialog.show();
        bannedPage=1;
        getBannedList(0);
    }

    private void getKeyword() {
        // Requests only the first page of up to 50 keywords; on code 0 the adapter data becomes
        // the blank entry followed by the fetched list, and failures leave the list as it was.
        Map map = new HashMap<String, String>();
        map.put("id", liveId);
        map.put("limit","50");
        map.put("page", "1"+"");
        OkUtil.get(AppConfig.URL_LIVE_WORDS_LIST, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    LiveKeywordInfo info = JsonUtil.fromJson(data.data, LiveKeywordInfo.class);
                    mKeywordAdapter.getData().clear();
                    mKeywordAdapter.getData().add(new LiveKeywordInfo.ListBean());
                    mKeywordAdapter.getData().addAll(info.getList());
                    mKeywordAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    private void getBannedList(int type) {
        String url=AppConfig.URL_LIVE_BANNED_LIST;
        Map map = new HashMap<String, String>();
        map.put("liveId", liveId);
        map.put("limit","20");
        // type selects both endpoint and page counter: 0 uses the banned list with bannedPage,
        // anything else the black list with blackPage; each page holds up to 20 entries.
        if(type==0)
        {
            url=AppConfig.URL_LIVE_BANNED_LIST;
            map.put("page", bannedPage+"");
        }else {
            url=AppConfig.URL_LIVE_BLACK_LIST;
            map.put("page", blackPage+"");
        }
        OkUtil.get(url, map, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                if (data.code == 0) {
                    LiveBannedInfo info = JsonUtil.fromJson(data.data, LiveBannedInfo.class);
                    if(type==0)
                    {
                        // Page 1 replaces the adapter data and later pages append. A page with
                        // fewer than 20 entries ends load-more and a full page leaves it open; 45
                        // entries arrive as 20, 20 and 5, the third ending it, while exactly 40
                        // takes a third request that returns 0.
                        if(bannedPage==1)
                        mBannedAdapter.setNewData(info.getList());
                        else
                            mBannedAdapter.addData(info.getList());
                        if(info.getList().size()<20)
                        {
                            mBannedAdapter.loadMoreEnd(true);
                        }else {
                            mBannedAdapter.loadMoreComplete();
                        }
                    }else {
                        if(blackPage==1)
                            mBlackAdapter.setNewData(info.getList());
                        else
                            mBlackAdapter.addData(info.getList());
                        if(info.getList().size()<20)
                        {
                            mBlackAdapter.loadMoreEnd(true);
                        }else {
                            mBlackAdapter.loadMoreComplete();
                        }
                    }
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
    private void liveEnd(){
        // A non-empty webUrl means chat connected and mLiveConnectInfo is set, because both are
        // assigned together; only then are the end message and the leave-channel request sent.
        if (!TextUtils.isEmpty(webUrl)) {
            sendEndMessage();
            JsonObject object1 = new JsonObject();
            object1.addProperty("channel",liveId);
            object1.addProperty("websocketId",mLiveConnectInfo.getWebsocketId());
            execute(getApi().leaveChannel(createParams(object1)), new Callback<Object>() {
                @Override
                protected void onSuccess(Object data) {

                }
            });
        }
        JsonObject object = new JsonObject();
        object.addProperty("id",liveId);
        loadingDialog();
        // The end request is sent either way; any response finishes the screen regardless of its
        // code, while a network failure only hides the loading dialog and keeps the host here.
        OkUtil.postJson(AppConfig.URL_LIVE_END, object, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo data) {
                hidden();
                finish();
            }

            @Override
            public void onFail(String msg) {
                hidden();
            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_push;
    }
    /**
     * Created while the activity object is constructed on the main thread, so everything posted to
     * it, including the heartbeat, runs there.
     */
    private Handler mHandler = new Handler();//创建Handler
    /**
     * Page counters for the blocked and muted lists; each sheet resets its counter to 1 when
     * shown.
     */
    private int blackPage = 1;
    private int bannedPage = 1;
    private static final long HEART_BEAT_RATE = 10 * 1000;//每隔10秒
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // A missing or closed client triggers a reconnect; an open one gets a "p" ping. Either
            // way the viewer count is fetched and the runnable reposts itself after
            // HEART_BEAT_RATE.
            if (client != null) {
                if (client.isClosed()) {
                    Log.i("qn", "client.isClosed()");
                    // reConnectChat clears all handler callbacks, but this run still reposts
                    // itself at the end, so the loop continues until a new socket restarts it from
                    // initSocketClient.
                    reConnectChat();
                } else {
                    try {
                        // A failed send is ignored; the next beat checks isClosed again.
                        client.send("p");
                    }catch (Exception e){
                    }
                }
            } else {
                //如果client已为空，重新初始化websocket
                reConnectChat();
            }
            getOnlineUserNum();
            //每隔一定的时间，对长连接进行一次心跳检测
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };
    private void getOnlineUserNum() {
        execute(getApi().getOnlineUserNum(liveId+""), new Callback<Integer>() {
            @Override
            protected void onSuccess(Integer data) {
                // The null check guards the count view before the text is set.
                if (tv_watch_count != null) {
                    tv_watch_count.setText(data.toString());
                }

            }
        });
    }
}
