/*
 * Shows one video item in detail: it plays the video and lists the item's details, related items
 * and paged comments under a header, and lets the user like, collect, share, report, comment and
 * reply, with up to three images per post. initParam and onNewIntent read the item id, the setup
 * code builds the adapters, and then three requests run on their own: detail, related items and
 * the first comment page, each filling its part when it returns. Comment and reply paging share
 * the one mSkipCount offset. Both comment dialogs write into the shared rv_cover_image,
 * mUploadImageAdapter and imageJson fields. A like change on the video is kept in isUpdateLike and
 * sent on EventBus when the activity is destroyed or switched to another item.
 */
package com.dalverio.avicer.ui.news;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.apkfuns.logutils.LogUtils;
import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.model.event.UpdateLikeEvent;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.NewsReportInfo;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentImageAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.adapter.ReportNewsAdapter;
import com.dalverio.avicer.ui.news.widget.NewsVideoDetailHeaderView;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
import com.dalverio.avicer.ui.view.video.MyJZVideoPlayerStandard;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.ToastUtils;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Uses members inherited from BaseNoMvpActivity, such as execute, getApi, createParams, userId,
 * show and mContext. Every server request goes through execute with a Callback whose onSuccess
 * runs after the response is parsed.
 */
public class VideoDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.video_player)
    MyJZVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    /**
     * Header row of the comment list. setDetail fills it once the detail arrives, and setMoreInfo
     * fills it once the related items arrive, so comments start at adapter position 1.
     */
    protected NewsVideoDetailHeaderView mHeaderView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    /**
     * Like icon for the video in the bottom bar; showReplyDialog declares a local of the same name
     * for the comment's own like icon.
     */
    @BindView(R.id.iv_like)
    ImageView iv_like;


    /**
     * Adapter for top-level comments on this item. onNewIntent replaces it with a fresh one bound
     * to the same RecyclerView.
     */
    private CommentAdapter mCommentAdapter;
    /**
     * Adapter for the replies of one comment; every call to showReplyDialog replaces it.
     */
    private CommentAdapter mReplyCommentAdapter;
    /**
     * Offset sent as skipCount. Load-more sets it to the number of comments already loaded, so
     * after two full pages it is 40. It is reset to 0 when a reply dialog opens, when the activity
     * is switched to another item and after a post. The reply list reads the same value.
     */
    private int mSkipCount;
    /**
     * Detail from getVideo. It is null until the first response and again right after onNewIntent,
     * so click handlers show a loading message instead of acting.
     */
    private NewsInfo mNewsInfo;
    /**
     * Item id taken from the "commonId" extra; 0 when the extra is missing.
     */
    private long newsId;
    /**
     * When true, the list is scrolled so the first comment sits at the top once data arrives.
     * Posting a comment or reply also sets it.
     */
    private boolean isComment;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Top-level comment dialog, built on first use and then only shown again.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Reply dialog, rebuilt on each call to showReplySheetDialog; its send button dismisses the
     * current one.
     */
    private BottomSheetDialog bottomReplyDialog;
    /**
     * Report dialog, rebuilt each time showReportDialog runs.
     */
    private BottomSheetDialog reportDialog;
    /**
     * Free-text report dialog, built once and reused.
     */
    private BottomSheetDialog reportEditDialog;
    /**
     * URLs of the images already in place for the pending post. It is replaced with an empty array
     * before each send and after each post request.
     */
    private JsonArray imageJson = new JsonArray();
    private ReportNewsAdapter mReportNewsAdapter;
    private ArrayList<NewsReportInfo> newsReportInfos;
    /**
     * Set when a like on the video succeeds. A true value makes onNewIntent and onDestroy post an
     * UpdateLikeEvent with the current like state and count.
     */
    private boolean isUpdateLike;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    /**
     * Accelerometer listener. It is registered in onResume and unregistered in onPause, so it only
     * runs while the screen is in front.
     */
    private JZAutoFullscreen1Listener mSensorEventListener;
    private SensorManager mSensorManager;
    /**
     * Time in milliseconds of the last change between portrait and landscape that counted. A
     * change counts only if more than 500 ms have passed since the previous one.
     */
    public long lastAutoFullscreenTime = 0;
    private boolean isLandscape = false;
    /**
     * Image strip of whichever comment dialog was built or shown last. onActivityResult makes it
     * visible after a pick.
     */
    private RecyclerView rv_cover_image;
    /**
     * Picked images of the same dialog as rv_cover_image. The upload loop, the send checks and
     * onActivityResult all read whichever adapter this holds at that moment.
     */
    private CommentImageAdapter mUploadImageAdapter;
    /**
     * Comment whose replies are on screen. getReplyCommentData does nothing while this is null.
     */
    private CommentInfo replycommentInfo;
    /**
     * Follow button in the open reply dialog; attendOrCancelRecUser updates its text after the
     * server confirms.
     */
    private TextView tv_attention;
    /**
     * Covers mFlContent with a loading page until getNewsDetail succeeds, or with a retry page if
     * it fails.
     */
    protected StateView mStateView;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Reply-count label in the open reply dialog; set when the first page of replies arrives.
     */
    private TextView tv_reply_amount;
    private PowerfulRecyclerView rv_replycomment;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }


    @Override
    protected void initParam() {
        // The item id comes from the "commonId" extra, with 0 if it is absent.
        newsId = getIntent().getLongExtra("commonId", 0);
        isComment = getIntent().getBooleanExtra("isComment", false);
    }


    /**
     * The adapter is bound and the header added before any request starts, because each callback
     * writes into the adapter or the header. onNewIntent repeats the same steps for a new item.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setDarkMode(this);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        // Counts a view for this item. The result is ignored, and a failure does not affect the
        // page.
        execute(getApi().AddVideoCount(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }


        });
        // The loading page stays until the detail callback calls showContent or showRetry.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        // The listener is only created here. It starts receiving events in onResume.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JZAutoFullscreen1Listener();
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        mHeaderView = new NewsVideoDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);//添加推荐新闻视频 和 评论头
        mCommentAdapter.setEnableLoadMore(true);
        // Load-more asks for the next page starting after what is loaded; with 20 comments shown,
        // mSkipCount becomes 20.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mCommentAdapter.getData().size();
            getCommentData();
        }, mRvComment);
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        // With this set, the empty layout still shows below the header, so details and related
        // items stay visible when there are no comments.
        mCommentAdapter.setHeaderAndEmpty(true);

        //视频初始化设置
        mVideoPlayer.setAllControlsVisiblity(View.GONE,
                View.GONE,
                View.VISIBLE,
                View.GONE,
                View.VISIBLE,
                View.VISIBLE,
                View.GONE);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);

        // Retry reloads only the detail and related items, because the retry page is shown only
        // when the detail fails.
        mStateView.setOnRetryClickListener(() -> {
            getNewsDetail();//获取视频详情
            getNewsMore();//获取推荐新闻视频
        });
        // Sharing from the player works only after the detail has loaded and only when auditStatus
        // is 1. Any other status shows a toast and stops.
        mVideoPlayer.setOnShareClick(isNight -> {
            if (mNewsInfo == null) {
                show("加载中");
                return;
            }
            if (mNewsInfo.getAuditStatus() == 1) {

            } else {
                ToastUtils.toast("该视频未通过审核");
                return;
            }

            ShareNewsUtil shareNewsUtil = new ShareNewsUtil(mContext, true);
            // The player passes its night-mode flag on to the share sheet.
            shareNewsUtil.show(2, mNewsInfo.getId(), isNight);
            shareNewsUtil.setShareSuccess(new ShareNewsUtil.ShareSuccessCall() {
                @Override
                public void onCallBack(boolean isShareSuccess) {
                    if (isShareSuccess) {
                        // Only a successful share tells the server, through shareTriggeriAsync.
                        shareTriggeriAsync();
                    }
                }


                @Override
                public void onReport() {
                    // The share sheet's report entry opens the list of report reasons.
                    showReportDialog();
                }
            });
        });

        // Child clicks on a comment row: the like area needs a login and then toggles the like
        // through the server; the reply button opens the reply dialog for that comment.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }

                likeComment(position);

            }


            if (view.getId() == R.id.btn_reply) {

                showReplyDialog(mCommentAdapter.getData().get(position));

            }

        });

        // The reasons are built first so the report dialog always has a list. The three requests
        // run on their own, and their callbacks can arrive in any order.
        initReportData();//数据初始化
        getNewsDetail();//获取视频详情
        getNewsMore();//获取推荐新闻视频
        getCommentData();//获取评论

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This must run before mNewsInfo is cleared, because the event reads the like state and
        // count from it.
        if (isUpdateLike) {
            EventBus.getDefault().post(new UpdateLikeEvent(mNewsInfo.isLiked(), mNewsInfo.getPraiseCount(), newsId, 2));
        }
        isUpdateLike = false;
        // Clearing the detail makes the like, collect, share and comment buttons show a loading
        // message until the new detail arrives.
        mNewsInfo = null;
        mSkipCount = 0;
        // The new item's id replaces the old one, so every later request targets it.
        newsId = intent.getLongExtra("commonId", 0);
        isComment = intent.getBooleanExtra("isComment", false);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        execute(getApi().AddVideoCount(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }

        });


        // A fresh StateView covers the content, so the loading page shows again for the new item.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        // Android calls onNewIntent while the activity is paused, and onPause has already
        // unregistered the old listener; onResume then registers this new one.
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mSensorEventListener = new JZAutoFullscreen1Listener();
        // The new adapter drops the old item's comments. mSkipCount is already 0, so the next load
        // replaces the list.
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        mHeaderView = new NewsVideoDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);//添加推荐新闻视频 和 评论头
        mCommentAdapter.setEnableLoadMore(true);
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mCommentAdapter.getData().size();
            getCommentData();
        }, mRvComment);
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        mCommentAdapter.setHeaderAndEmpty(true);

        //视频初始化设置
        mVideoPlayer.setAllControlsVisiblity(View.GONE,
                View.GONE,
                View.VISIBLE,
                View.GONE,
                View.VISIBLE,
                View.VISIBLE,
                View.GONE);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);

        mStateView.setOnRetryClickListener(() -> {
            getNewsDetail();//获取视频详情
            getNewsMore();//获取推荐新闻视频
        });
        mVideoPlayer.setOnShareClick(isNight -> {
            if (mNewsInfo == null) {
                show("加载中");
                return;
            }
            if (mNewsInfo.getAuditStatus() == 1) {

            } else {
                ToastUtils.toast("该视频未通过审核");
                return;
            }

            ShareNewsUtil shareNewsUtil = new ShareNewsUtil(mContext, true);
            shareNewsUtil.show(2, mNewsInfo.getId(), isNight);
            shareNewsUtil.setShareSuccess(new ShareNewsUtil.ShareSuccessCall() {
                @Override
                public void onCallBack(boolean isShareSuccess) {
                    if (isShareSuccess) {
                        shareTriggeriAsync();
                    }
                }


                @Override
                public void onReport() {
                    showReportDialog();
                }
            });
        });

        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (view.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }

                likeComment(position);
            }


            if (view.getId() == R.id.btn_reply) {

                showReplyDialog(mCommentAdapter.getData().get(position));

            }

        });

        initReportData();//数据初始化
        getNewsDetail();//获取视频详情
        getNewsMore();//获取推荐新闻视频
        getCommentData();

    }


        /**
         * Opens a full-screen dialog for one comment: its author, text and like state, plus a list
         * of its replies. Setting replycommentInfo and resetting the shared offset makes
         * getReplyCommentData load the first page of replies.
         */
        private void showReplyDialog (CommentInfo commentInfo){
            replycommentInfo = commentInfo;
            mSkipCount = 0;

            // This local dialog has the same name as the field, so the back arrow below dismisses
            // this dialog, not the top-level comment sheet.
            Dialog bottomSheetDialog = new Dialog(this, R.style.share_dialog);
            View view = View.inflate(this, R.layout.dialog_videoreply, null);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.setCancelable(true);
            // The window fills the screen in both directions.
            WindowManager.LayoutParams lp = bottomSheetDialog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            bottomSheetDialog.getWindow().setAttributes(lp);
            bottomSheetDialog.show();

            tv_attention = (TextView) view.findViewById(R.id.tv_attention);
            // The follow button is hidden on the user's own comment; userId is cast to int before
            // it is compared with the comment's author id.
            if (commentInfo.getUserId() == (int) userId) {
                tv_attention.setVisibility(View.GONE);
            }

            // The label matches the follow state held in the comment's author data.
            if (commentInfo.getAuthorInfo().isFollowing()) {

                tv_attention.setText("已关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            } else {
                tv_attention.setText("关注");
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
            }

            tv_attention.setOnClickListener(v -> {
                attendOrCancelRecUser(commentInfo);
            });
            LinearLayout llHead = (LinearLayout) view.findViewById(R.id.ll_avatar);
            // The avatar opens the author's profile page only when the author id is positive.
            llHead.setOnClickListener(v -> {

                if (commentInfo.getAuthorInfo().getAuthorId() > 0) {
                    Intent intent = new Intent(mContext, DynamicActivity.class);
                    intent.putExtra("otherUserId", commentInfo.getAuthorInfo().getAuthorId());
                    mContext.startActivity(intent);
                }
            });

            ImageView ivv = (ImageView) view.findViewById(R.id.iv_v);

            // Picks a badge by userIdentity 1 to 8. Identities 6 and 7 share one drawable and 2
            // and 8 share another, and any other value leaves the badge without a background.
            if (commentInfo.getAuthorInfo().getUserIdentity() == 1) {//网安科技，网信平台
                ivv.setBackgroundResource(R.drawable.v1);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 2) {//个人
                ivv.setBackgroundResource(R.drawable.v3);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 3) {//官方
                ivv.setBackgroundResource(R.drawable.v6);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 4) {//教育
                ivv.setBackgroundResource(R.drawable.v4);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 5) {//军事
                ivv.setBackgroundResource(R.drawable.v5);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 6) {//航空
                ivv.setBackgroundResource(R.drawable.v2);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 7) {//航天
                ivv.setBackgroundResource(R.drawable.v2);
            } else if (commentInfo.getAuthorInfo().getUserIdentity() == 8) {//记者
                ivv.setBackgroundResource(R.drawable.v3);
            }

            ImageView ivback = (ImageView) view.findViewById(R.id.iv_back);

            // The author tag is always shown in this dialog.
            QMUIRoundButton btnhost = (QMUIRoundButton) view.findViewById(R.id.btn_host);
            btnhost.setVisibility(View.VISIBLE);
            // The dialog has two like widgets for the same comment, and both are always set to the
            // same count and color.
            ImageView iv_like = (ImageView) view.findViewById(R.id.iv_like);//点赞图标
            TextView tv_like_count = (TextView) view.findViewById(R.id.tv_like_count);//喜欢数量

            ImageView iv_like2 = (ImageView) view.findViewById(R.id.iv_like2);//点赞图标
            TextView tv_like_count2 = (TextView) view.findViewById(R.id.tv_like_count2);//喜欢数量

            TextView tvcontent = (TextView) view.findViewById(R.id.tv_content);
            tvcontent.setText(commentInfo.getContent());//评论
            tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

            tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));

            // The starting like state of both widgets comes from the comment's isIsLikeNum flag.
            if (commentInfo.isIsLikeNum()) {
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);


                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_press);
            } else {
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));

                iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_normal);
            }

            rv_replycomment = (PowerfulRecyclerView) view.findViewById(R.id.rv_comment);
            // A new reply adapter is made for each dialog, so the replies of an earlier comment
            // are not kept.
            mReplyCommentAdapter = new CommentAdapter(this);
            mReplyCommentAdapter.bindToRecyclerView(rv_replycomment);

            getReplyCommentData();


            // Liking a reply calls likeComment with type 1, which flips its state after the server
            // answers and then reloads the main list. Replying to a reply uses its getLongCommonId
            // as the target and its own id as replyToCommentId.
            mReplyCommentAdapter.setOnItemChildClickListener((adapter, view12, position) -> {

                if (view12.getId() == R.id.ll_comment_like) {
                    if (userId == 0) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    likeComment(mReplyCommentAdapter.getData().get(position),1);

                }
                if (view12.getId() == R.id.btn_reply) {
                    showReplySheetDialog(mReplyCommentAdapter.getData().get(position).getLongCommonId(),mReplyCommentAdapter.getData().get(position).getId());

                }
            });




            TextView tvname = (TextView) view.findViewById(R.id.tv_name);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);



            tv_reply_amount = (TextView) view.findViewById(R.id.tv_reply_amount);



            tvname.setText(commentInfo.getAuthorInfo().getName());
            tv_time.setText(commentInfo.getBeforeTime());

            // Dismisses the local full-screen dialog.
            ivback.setOnClickListener(v -> {
                bottomSheetDialog.dismiss();
            });


            LinearLayout ll_like = (LinearLayout) view.findViewById(R.id.ll_comment_like);//点赞
            LinearLayout ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);//评论
            LinearLayout ll_like2 = (LinearLayout) view.findViewById(R.id.ll_comment_like2);//点赞

            // Both like areas toggle the same comment. ll_like goes through onReplyLikeClicked,
            // and ll_like2 does the same work inline.
            ll_like.setOnClickListener(v -> {
                onReplyLikeClicked(commentInfo, tv_like_count, iv_like, tv_like_count2, iv_like2, v);

            });

            ll_like2.setOnClickListener(v -> {

                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Type 2 makes likeComment do nothing on success, so the count and icons below
                // change at once instead of after the response.
                likeComment(commentInfo, 2);


                // The toggle works on the current flag: a comment with 5 likes, not yet liked,
                // goes to 6 and liked, and a second tap brings it back to 5.
                if (!commentInfo.isIsLikeNum()) {
                    //点赞

                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);

                    tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                    iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
                    tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                    tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                    iv_like2.setBackgroundResource(R.mipmap.ic_like_small_press);
                    tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                    commentInfo.setIsLikeNum(true);

                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                    iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                    tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                    tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                    iv_like2.setBackgroundResource(R.mipmap.ic_like_small_normal);
                    tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                    commentInfo.setIsLikeNum(false);

                }


            });
            // Replying to the comment itself sends its id as the target, with replyToCommentId 0.
            ll_comment.setOnClickListener(v -> {
                showReplySheetDialog(commentInfo.getId(),0);
            });
        }

    /**
     * Changes the comment's count, flag and both widgets at once, then sends the like request.
     * Tapping while logged out opens the login page and changes nothing.
     */
    public void onReplyLikeClicked(CommentInfo commentInfo,TextView tv_like_count ,ImageView iv_like ,TextView tv_like_count2 ,ImageView iv_like2, View view2) {

        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        if (!commentInfo.isIsLikeNum()) {
            //点赞

            commentInfo.setPraiseCount(commentInfo.getPraiseCount()+1);

            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
            iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
            tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

            tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
            iv_like2.setBackgroundResource(R.mipmap.ic_like_small_press);
            tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));

            commentInfo.setIsLikeNum(true);

        } else {
            commentInfo.setPraiseCount(commentInfo.getPraiseCount()-1);

            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
            tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));


            tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            iv_like2.setBackgroundResource(R.mipmap.ic_like_small_normal);
            tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
            commentInfo.setIsLikeNum(false);

        }
        // Type 2 means the success callback leaves the state set above alone.
        likeComment(commentInfo,2);

    }

    /**
     * Loads one page of replies: commentType 3 with the parent comment's id, 20 at a time from
     * mSkipCount.
     */
    private void getReplyCommentData() {
        if (replycommentInfo == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 3);
        jsonObject.addProperty("commonId", replycommentInfo.getId());
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");

        execute(getApi().commentList(createParams(jsonObject)), new Callback<CommentAllInfo>() {

            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                LogUtils.e(commentAllInfo);
                // On the first page the label shows how many replies that page holds, so it is at
                // most 20. The adapter also gets the parent comment through setInfo.
                if (mSkipCount == 0) {
                    if (tv_reply_amount != null) {
                        tv_reply_amount.setText(commentAllInfo.getItems().size() + "条回复");

                    }
                    mReplyCommentAdapter.setInfo(replycommentInfo);
                    mReplyCommentAdapter.setNewData(commentAllInfo.getItems());

                } else {
                    mReplyCommentAdapter.addData(commentAllInfo.getItems());
                }

                // A short page ends paging. A full page of exactly 20 keeps it open, and an empty
                // next page would then end it.
                if (commentAllInfo.getItems().size() < 20) {
                    mReplyCommentAdapter.loadMoreEnd();
                } else {
                    mReplyCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

        });


    }


    // 新闻举报数据初始化

    private void initReportData() {
        // A new list of new objects, so any selection marked on the old entries is gone. It holds
        // the eight fixed report reasons shown in the report dialog.
        newsReportInfos = new ArrayList<>();
        newsReportInfos.add(new NewsReportInfo("内容不实"));
        newsReportInfos.add(new NewsReportInfo("标题夸张"));
        newsReportInfos.add(new NewsReportInfo("广告软文"));
        newsReportInfos.add(new NewsReportInfo("错别字多"));
        newsReportInfos.add(new NewsReportInfo("低俗色情"));
        newsReportInfos.add(new NewsReportInfo("涉嫌违法犯罪"));
        newsReportInfos.add(new NewsReportInfo("涉嫌恶意抹黑"));
        newsReportInfos.add(new NewsReportInfo("我要吐槽"));

    }

    //新闻接口  getvideo详情
    private void getNewsDetail() {
        // LOADING_NO is passed to the callback, while the StateView covers the page until this
        // returns.
        execute(getApi().getVideo(newsId), new Callback<NewsInfo>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(NewsInfo newsAllInfo) {
                // The content is shown even if the body is null; the views below are then left
                // unchanged.
                mStateView.showContent();


                mNewsInfo = newsAllInfo;
                if (newsAllInfo != null) {
                    mHeaderView.setDetail(newsAllInfo);

                    // Playback starts as soon as the detail arrives.
                    playVideo(newsAllInfo.getVideoPath(), newsAllInfo);

                    // The comment badge shows the server's count and is hidden at 0.
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(String.valueOf(newsAllInfo.getCommentCount()));
                    if (newsAllInfo.getCommentCount() == 0) {
                        mTvCommentCount.setVisibility(View.GONE);
                    }


                    // The like count is hidden at 0 and otherwise shown as a plain number.
                    if (mNewsInfo.getPraiseCount() == 0) {
                        mTvLikeCount.setVisibility(View.GONE);
                    } else {
                        mTvLikeCount.setVisibility(View.VISIBLE);
                        mTvLikeCount.setText(mNewsInfo.getPraiseCount() + "");
                    }


                    if (mNewsInfo.isLiked()) {
                        iv_like.setImageResource(R.mipmap.ic_base_like1);
                    } else {
                        iv_like.setImageResource(R.mipmap.ic_base_like);
                    }

                    if (mNewsInfo.isFavorited()) {
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    } else {
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }

                }

            }


            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure, network or other, switches to the retry page.
                mStateView.showRetry();


            }
        });
    }



    private void attendOrCancel(){

    }
    /**
     * Flips following of the comment's author through one endpoint that gets only the author id.
     * The local flag and button label change only after a successful response, based on the flag's
     * value before the call.
     */
    private void attendOrCancelRecUser(CommentInfo commentInfo) {


        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", commentInfo.getAuthorInfo().getAuthorId());

        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (!commentInfo.getAuthorInfo().isFollowing()) {
                    commentInfo.getAuthorInfo().setFollowing(true);


                    tv_attention.setText("已关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                } else {
                    commentInfo.getAuthorInfo().setFollowing(false);


                    tv_attention.setText("关注");
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Tells the server a share took place. It sends no parameters and ignores the result.
     */
    final void shareTriggeriAsync() {

        execute(getApi().shareTriggeriAsync(), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }
        });

    }



    /**
     * Requests items related to this one, with type 2 and the item id. The result fills the
     * header's related-items block.
     */
    private void getNewsMore() {
        JsonObject params = new JsonObject();
        params.addProperty("type", 2);
        params.addProperty("id", newsId);


        execute(getApi().morLikeThis(createParams(params)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    mHeaderView.setMoreInfo(newsAllInfo.getItems());
                    // The header may grow when related items arrive, so the jump to comments is
                    // made here as well as after the comment page loads; whichever returns last
                    // sets the final position. Position 1 is the first row after the header, and
                    // offset 0 puts it at the top.
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1, 0);
                    }

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Shows the first cover image as the player thumbnail, so the detail needs at least one cover
     * image, or get(0) throws. A mediaType of 1 sets the player's isMusic flag.
     */
    private void playVideo(String url, NewsInfo video) {
        GlideUtils.load1(mContext, video.getCoverImages().get(0), mVideoPlayer.thumbImageView, R.mipmap.ic_place_315_210);

        if (video.getMediaType() == 1) {
            mVideoPlayer.isMusic = true;
        }


        mVideoPlayer.setUp(url, video.getName(), 0);
        // Playback starts right after setUp, with no user tap.
        mVideoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here stops sensor callbacks while the screen is hidden, and Jzvd pauses
        // the current player.
        mSensorManager.unregisterListener(mSensorEventListener);
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The default accelerometer is registered at the normal delay, and Jzvd resumes the paused
        // player.
        Sensor accelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, accelerometerSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        postVideoEvent(true);

    }

    /**
     * Only finishes the activity; the flag passed in is not read.
     */
    protected void postVideoEvent(boolean isBackPressed) {

        finish();
    }

    /**
     * Turns accelerometer readings into a screen angle and keeps isLandscape and
     * lastAutoFullscreenTime in step with it. Only this flag and timestamp change here.
     */
    public class JZAutoFullscreen1Listener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // The axes are negated before use, so the x, y and z read just above are overwritten.
            x = -event.values[0];
            y = -event.values[1];
            z = -event.values[2];
            int orientation = -1;
            // The angle is worked out only when the device is upright enough: 4(x²+y²) ≥ z² means
            // the in-plane pull is at least half of z. A phone lying flat keeps orientation at -1,
            // which matches no range below.
            if (4 * (x * x + y * y) >= z * z) {
                // Degrees per radian, 180/π.
                float ASPECT = 57.29578F;
                // 求逆时针角度 = atan2(y, x)
                float angle = (float) Math.atan2(-y, x);
                // Example: held upright, raw y is about +9.8 and x is 0. After negation atan2(9.8,
                // 0) is π/2, which is 90°, so deg is 0, in the portrait range. Turned on its side
                // with raw x of about +9.8, atan2(0, -9.8) is π, which is 180°, so deg is -90.
                int deg = 90 - Math.round(ASPECT * angle);
                int normalizedDeg = deg;

                while (normalizedDeg >= 360) {
                    normalizedDeg -= 360;
                }

                // Brings the angle into 0 to 359; the -90 from the example becomes 270, in the 225
                // to 315 landscape range.
                while (normalizedDeg < 0) {
                    normalizedDeg += 360;
                }
                orientation = normalizedDeg;

            }

            int currentOrientation = orientation;

            // The ranges are open, so exactly 45, 135, 225, 315 or 0, and the flat case of -1,
            // leave the flag and timestamp as they are.
            if (currentOrientation > 45 && currentOrientation < 135) {//45 ~ 135
                // The timestamp moves only on a switch into landscape that comes more than 500 ms
                // after the last counted switch; the flag is set either way.
                if (!isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();

                }
                isLandscape = true;

            } else if (currentOrientation > 135 && currentOrientation < 225) {//135 ~ 225
                // Upside-down portrait counts as portrait. The timestamp moves only when leaving
                // landscape after the 500 ms gap.
                if (isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();

                }
                isLandscape = false;
            } else if (currentOrientation > 225 && currentOrientation < 315) {//225 ~ 315
                if (!isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = true;
            } else if ((currentOrientation > 315 && currentOrientation < 360) || (currentOrientation > 0 && currentOrientation < 45)) {//315~360,0~45
                if (isLandscape && System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                    lastAutoFullscreenTime = System.currentTimeMillis();
                }
                isLandscape = false;

            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Loads one page of top-level comments: commentType 2 for this item, 20 at a time from
     * mSkipCount.
     */
    private void getCommentData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 2);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");


        execute(getApi().commentList(createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                // The first page replaces the list and hands the current detail to the adapter;
                // later pages are added at the end.
                if (mSkipCount == 0) {
                    LogUtils.e(commentAllInfo);
                    LogUtils.e(newsId);
                    mCommentAdapter.setInfo(mNewsInfo);
                    mCommentAdapter.setNewData(commentAllInfo.getItems());

                    // Same jump to the first comment as in getNewsMore, since either response may
                    // come last.
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1, 0);
                    }

                } else {
                    mCommentAdapter.addData(commentAllInfo.getItems());
                }

                // Fewer than 20 items ends load-more; exactly 20 lets the next scroll ask for
                // more.
                if (commentAllInfo.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed later page marks load-more as failed, so the user can retry it by
                // scrolling. A failed first page leaves the list as it was.
                if (mSkipCount > 0) {
                    mCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * ButterKnife sends taps on these six views here. Collect and like check that the detail is
     * loaded, that auditStatus is 1 and that the user is logged in, in that order. Share and
     * comment check only the first two.
     */
    @OnClick({R.id.ll_comment, R.id.iv_like, R.id.iv_collect, R.id.iv_share, R.id.iv_back, R.id.fl_comment_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment_icon:

                // Jumps to the first comment row below the header.
                mRvComment.scrollToPosition(1);
                LinearLayoutManager mLayoutManager =
                        (LinearLayoutManager) mRvComment.getLayoutManager();
                mLayoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.iv_back:
                postVideoEvent(true);
                break;
            case R.id.iv_collect:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() == 1) {

                } else {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }

                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();


                break;
            case R.id.iv_like:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() == 1) {

                } else {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }

                likeNewsInfo();
                break;
            case R.id.iv_share:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() == 1) {
                    ShareNewsUtil shareNewsUtil = new ShareNewsUtil(mContext, true);
                    // This share button always passes true where the player's handler passes its
                    // night-mode flag.
                    shareNewsUtil.show(2, mNewsInfo.getId(), true);
                } else {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                break;
            case R.id.ll_comment:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() == 1) {

                } else {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }

                // Opens the top-level comment sheet. A login is checked only when the user sends.
                showSheetDialog();
                break;
        }
    }


    /**
     * Builds a new reply dialog on every call. It replaces the rv_cover_image and
     * mUploadImageAdapter fields shared with showSheetDialog, so picked images go to whichever
     * dialog built or showed them last. comid becomes commonId and replyToCommentId is 0 when
     * replying to the top comment itself.
     */
    private void showReplySheetDialog(long comid, long replyToCommentId) {
        View view = View.inflate(this, R.layout.dialog_news_comment, null);
        EditText etContent = (EditText) view.findViewById(R.id.et_content);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send);

        ImageView iv_rich_image = (ImageView) view.findViewById(R.id.iv_rich_image);
        TextView tv_rich_image = (TextView) view.findViewById(R.id.tv_rich_image);
        rv_cover_image = (RecyclerView) view.findViewById(R.id.rv_cover_image);
        rv_cover_image.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        // Tapping a child view of a picked image removes it from this dialog's list.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

            adapter.remove(position);
        });


        // The picker is capped at three images per post: with one already picked it allows two
        // more. The result comes back to onActivityResult with request code 100.
        tv_rich_image.setOnClickListener(v -> {

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)// 小于多大压缩图片
                    .maxSelectNum(3- mUploadImageAdapter.getData().size())// 最大图片选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .enableCrop(false)// 是否裁剪，true或false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .withAspectRatio(1, 1)// 裁剪比例
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .forResult(100);//结果回调onActivityResult code
        });

        // The image icon opens the same picker as the text link.
        iv_rich_image.setOnClickListener(v -> {

            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)// 小于多大压缩图片
                    .maxSelectNum(3- mUploadImageAdapter.getData().size())// 最大图片选择数量
                    .imageSpanCount(3)// 每行显示个数
                    .enableCrop(false)// 是否裁剪，true或false
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .withAspectRatio(1, 1)// 裁剪比例
                    .synOrAsy(false)//同步true或异步false 压缩 默认同步
                    .forResult(100);//结果回调onActivityResult code
        });

        // Send checks for text and a login, then clears the input and dismisses the dialog before
        // anything is uploaded.
        tvSend.setOnClickListener(v -> {
            String strContent = etContent.getText().toString().trim();
            if (strContent.isEmpty()) {
                show("评价的内容不能为空！");
                return;
            }

            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }

            etContent.setText("");
            bottomReplyDialog.dismiss();
            // Each picked image is uploaded on its own, and items flagged isAdd are skipped. The
            // upload that brings the URL count up to the list size posts the reply. The loading
            // dialog stays until then, or until an upload fails.
            int size = mUploadImageAdapter.getData().size();
            imageJson = new JsonArray();
            if (size > 0) {
                loadingDialog();
                for (int i = 0; i < size; i++) {
                    if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                        uploadCoverImage(mUploadImageAdapter.getData().get(i), strContent, comid, replyToCommentId);
                    }
                }
            } else {
                // With no images the reply is posted at once, with an empty image array.
                commentReply(strContent, comid, replyToCommentId);
            }

        });
        // A new dialog each time, so text typed in an earlier reply dialog is not kept.
        bottomReplyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(view);
        bottomReplyDialog.show();
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
    }

    /**
     * Posts a reply (commentType 3) with the URLs in imageJson, which is reset afterwards.
     * The image list is cleared on both success and error, so the next attempt starts empty.
     */
    private void commentReply(String content, long commonId, long replyToCommentId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 3);
        jsonObject.addProperty("commonId", commonId);
        jsonObject.addProperty("content", content);
        jsonObject.addProperty("replyToCommentId", replyToCommentId);
        jsonObject.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(jsonObject)), new Callback<Object>(this) {

            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                // Reloads the first page of replies so the new one shows in the open reply dialog.
                mSkipCount = 0;
                getReplyCommentData();

                isComment = true;
                imageJson = new JsonArray();
                // Empties the image list of whichever dialog currently owns mUploadImageAdapter.
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);

            }
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {

            }
        }



        // Picked images are added to the adapter currently held in mUploadImageAdapter, which is
        // the dialog built or shown last, and its strip is made visible.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            mUploadImageAdapter.addData(images);
            if(rv_cover_image!=null){
                rv_cover_image.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * The top-level comment dialog is built once and reused on later taps. Its image strip and
     * adapter are the shared fields, taken back from any reply dialog each time it is shown.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {

            View view = View.inflate(this, R.layout.dialog_news_comment, null);
            EditText etContent = (EditText) view.findViewById(R.id.et_content);
            TextView tvSend = (TextView) view.findViewById(R.id.tv_send);

            ImageView iv_rich_image = (ImageView) view.findViewById(R.id.iv_rich_image);
            TextView tv_rich_image = (TextView) view.findViewById(R.id.tv_rich_image);
            rv_cover_image = (RecyclerView) view.findViewById(R.id.rv_cover_image);
            rv_cover_image.setLayoutManager(new LinearLayoutManager(VideoDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
            mUploadImageAdapter = new CommentImageAdapter();
            mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
            mUploadImageAdapter.setOnItemChildClickListener((adapter, view1, position) -> {

                adapter.remove(position);
            });


            tv_rich_image.setOnClickListener(v -> {

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)// 小于多大压缩图片
                        .maxSelectNum(3- mUploadImageAdapter.getData().size())// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .enableCrop(false)// 是否裁剪，true或false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽

                        .withAspectRatio(1, 1)// 裁剪比例
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .forResult(100);//结果回调onActivityResult code
            });

            iv_rich_image.setOnClickListener(v -> {

                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)
                        .minimumCompressSize(100)// 小于多大压缩图片
                        .maxSelectNum(3- mUploadImageAdapter.getData().size())// 最大图片选择数量
                        .imageSpanCount(3)// 每行显示个数
                        .enableCrop(false)// 是否裁剪，true或false
                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                        .withAspectRatio(1, 1)// 裁剪比例
                        .synOrAsy(false)//同步true或异步false 压缩 默认同步
                        .forResult(100);//结果回调onActivityResult code
            });


            // Unlike the reply sheet, send leaves this dialog open; commentNewsInfo dismisses it
            // once the post succeeds.
            tvSend.setOnClickListener(v -> {
                String strContent = etContent.getText().toString().trim();
                if (strContent.isEmpty()) {
                    show("评价的内容不能为空！");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }

                etContent.setText("");
                int size = mUploadImageAdapter.getData().size();
                imageJson = new JsonArray();
                if (size > 0) {
                    loadingDialog();
                    for (int i = 0; i < size; i++) {
                        if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                            // A commonId of -1 tells uploadCoverImage to post a top-level comment
                            // instead of a reply.
                            uploadCoverImage(mUploadImageAdapter.getData().get(i), strContent, -1,0);
                        }
                    }
                } else {
                    commentNewsInfo(strContent);
                }

            });
            bottomSheetDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
        } else {
            // On reuse the strip and its adapter are read back from this dialog's own view, so
            // images picked now go into this dialog and not into a reply dialog opened since.
            rv_cover_image = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_cover_image);
            mUploadImageAdapter = (CommentImageAdapter) rv_cover_image.getAdapter();
            bottomSheetDialog.show();
        }
    }


    /**
     * Adds one image's URL to imageJson and posts the comment when this image completes the set. A
     * commonId of -1 posts a top-level comment; any other value posts a reply to that target.
     */
    private void uploadCoverImage(LocalMedia media, String strContent, long commonId,long replyToCommentId) {
        // Items already hosted go straight into imageJson, and the comment is posted once the
        // URL count equals the picked image count.
        if (media.isNet()) {
            imageJson.add(media.getCompressPath());
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (commonId == -1){
                    commentNewsInfo(strContent);
                }else {
                    commentReply(strContent, commonId, replyToCommentId);
                }
            }

        } else {
            // Local images are sent from their compressed file as the multipart field "file",
            // typed image/jpg.
            File file = new File(media.getCompressPath());
            RequestBody image = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), image);

            // Each upload has its own callback, so URLs go into imageJson in the order the uploads
            // finish, which may not be the order they were picked.
            execute(getApi().uploadImage(body), new Callback<String>(this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String data) {
                    if (data != null) {
                        imageJson.add(data);

                        // Example: with three images picked, the third successful upload makes the
                        // count 3, equal to the list size, and only that callback posts the
                        // comment.
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (commonId ==-1){
                                commentNewsInfo(strContent);
                            }else {
                                commentReply(strContent, commonId, replyToCommentId);
                            }

                        }
                    } else {
                        // A null URL hides the loading dialog and nothing is posted.
                        hidden();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed upload hides the loading dialog; the comment is not posted.
                    hidden();
                }
            });
        }

    }


    /**
     * Posts a top-level comment (commentType 2) on this item with the URLs gathered in imageJson.
     */
    private void commentNewsInfo(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 2);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("content", content);
        jsonObject.add("commentImages", imageJson);



        execute(getApi().createComment(createParams(jsonObject)), new Callback<Object>(this) {

            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                // Reloads the first page so the new comment shows, then closes the top-level
                // sheet.
                mSkipCount = 0;
                getCommentData();
                bottomSheetDialog.dismiss();
                isComment = true;
                // The image list and URL array are emptied on both success and error, so the next
                // post starts with no images.
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);

            }
        });
    }



    /**
     * Toggles the like on the comment at this position in the main list. The same likeType 3
     * request both likes and unlikes, and the local flag and count change only after the server
     * answers.
     */
    private void likeComment(int position) {
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {

            @Override
            protected void onSuccess(Object data) {
                // Example: liked with 3 likes becomes not liked with 2; not liked with 3 becomes
                // liked with 4.
                if (commentInfo.isIsLikeNum()) {
                    commentInfo.setIsLikeNum(false);
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                    commentInfo.setIsLikeNum(true);
                }

                mCommentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Sends the like toggle for a given comment. With type 1, used for replies in the list, the
     * state flips after success, the reply list refreshes and the main list reloads with the
     * current mSkipCount. With type 2 the caller has already changed the UI, so success does
     * nothing.
     */
    private void likeComment(CommentInfo commentInfo,int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {

            @Override
            protected void onSuccess(Object data) {
                if(type == 1){
                    if (commentInfo.isIsLikeNum()) {
                        commentInfo.setIsLikeNum(false);
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    } else {
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                        commentInfo.setIsLikeNum(true);


                    }

                    mReplyCommentAdapter.notifyDataSetChanged();
                    // If mSkipCount is 0 this replaces the main list; otherwise the page at that
                    // offset is added to the end.
                    getCommentData();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Toggles the like on the video itself with likeType 2. On success it marks isUpdateLike,
     * flips the flag, moves the count by one and redraws the count and icon.
     */
    private void likeNewsInfo() {
        JsonObject jsonObject2 = new JsonObject();
        jsonObject2.addProperty("likeType", 2);
        jsonObject2.addProperty("commonId", newsId);
        execute(getApi().commentLike(createParams(jsonObject2)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {

                isUpdateLike = true;
                if (mNewsInfo.isLiked()) {
                    mNewsInfo.setLiked(false);
                    show("已取消点赞");
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() - 1);//点赞数量减一
                } else {
                    mNewsInfo.setLiked(true);
                    show("点赞成功");
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() + 1);//点赞数量加一
                }

                // Example: unliking a video with 1 like brings the count to 0, which hides the
                // label.
                if (mNewsInfo.getPraiseCount() == 0) {
                    mTvLikeCount.setVisibility(View.GONE);
                } else {
                    mTvLikeCount.setVisibility(View.VISIBLE);
                    mTvLikeCount.setText(mNewsInfo.getPraiseCount() + "");
                }
                if (mNewsInfo.isLiked()) {
                    iv_like.setImageResource(R.mipmap.ic_base_like1);
                } else {
                    iv_like.setImageResource(R.mipmap.ic_base_like);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Toggles favorite with favoriteType 2, one request for both directions. The flag flips only
     * after success, and the icon is then drawn from the new flag.
     */
    private void collectNewsInfo() {
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("favoriteType", 2);
        jsonObject1.addProperty("commonId", newsId);
        execute(getApi().updateFavorite(createParams(jsonObject1)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {

                if (mNewsInfo.isFavorited()) {
                    mNewsInfo.setFavorited(false);
                    show("已取消收藏");
                } else {
                    mNewsInfo.setFavorited(true);
                    show("收藏成功");
                }
                if (mNewsInfo.isFavorited()) {
                    mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                } else {
                    mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Builds a new report dialog over the shared list of reasons. The free-text reason opens
     * showReportEditDialog instead of being selected.
     */
    final void showReportDialog() {
        View view = View.inflate(this, R.layout.dialog_news_report, null);
        RecyclerView rvReport = (RecyclerView) view.findViewById(R.id.rv_report);
        TextView tvFinish = (TextView) view.findViewById(R.id.tv_finish);
        rvReport.setLayoutManager(new LinearLayoutManager(this));
        mReportNewsAdapter = new ReportNewsAdapter();
        mReportNewsAdapter.bindToRecyclerView(rvReport);
        mReportNewsAdapter.setNewData(newsReportInfos);
        mReportNewsAdapter.setOnReportEdit(() -> {
            showReportEditDialog();
        });

        tvFinish.setOnClickListener(v -> {
            int size = mReportNewsAdapter.mSelectNewsReportInfos.size();
            if (size == 0) {
                show("请至少选择一项举报");
                return;
            }
            // The chosen reasons are joined with a trailing comma each; picking 内容不实 and 标题夸张
            // sends "内容不实,标题夸张,".
            String strReport = "";
            for (int i = 0; i < size; i++) {
                strReport += mReportNewsAdapter.mSelectNewsReportInfos.get(i).getContent() + ",";
            }
            createFeedback(strReport);
        });
        reportDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        reportDialog.setContentView(view);
        reportDialog.show();
    }

    /**
     * The free-text report dialog is built once. Later calls only show it, so its send and back
     * handlers stay the ones set here.
     */
    private void showReportEditDialog() {
        if (reportEditDialog == null) {
            View view = View.inflate(this, R.layout.dialog_news_report_edit, null);
            EditText etContent = (EditText) view.findViewById(R.id.et_content);
            TextView tvSend = (TextView) view.findViewById(R.id.tv_send);

            // Blank text shows a message and sends nothing. Otherwise the field is cleared and the
            // text is sent as the report.
            tvSend.setOnClickListener(v -> {
                String strContent = etContent.getText().toString().trim();
                if (strContent.isEmpty()) {
                    show("吐槽的内容不能为空！");
                    return;
                }
                etContent.setText("");
                createFeedback(strContent);
            });
            reportEditDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            reportEditDialog.setContentView(view);
            reportEditDialog.show();
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            view.findViewById(R.id.iv_back).setOnClickListener(v -> {
                reportEditDialog.dismiss();
            });


        } else {
            reportEditDialog.show();
        }
    }

    /**
     * Sends a report for this item: reportType 1, resourceType 2 and the item id as resourceId. A
     * user who is not logged in goes to the login page instead.
     */
    private void createFeedback(String content) {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsId);
        jsonObject.addProperty("resourceType", 2);
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                // Success rebuilds the reasons and clears the selection, so the next report dialog
                // starts with nothing chosen.
                initReportData();
                mReportNewsAdapter.setNewData(newsReportInfos);
                mReportNewsAdapter.mSelectNewsReportInfos.clear();
                show("举报成功！");
            }

            @Override
            public void onComplete() {
                // onComplete closes whichever report dialogs exist before the base class handles
                // completion.
                if (reportDialog != null) {
                    reportDialog.dismiss();
                }
                if (reportEditDialog != null) {
                    reportEditDialog.dismiss();
                }
                super.onComplete();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the like change of the current item, if there was one, so other screens can
        // update. The detail must still be set here, because the event reads from it.
        if (isUpdateLike) {
            EventBus.getDefault().post(new UpdateLikeEvent(mNewsInfo.isLiked(), mNewsInfo.getPraiseCount(), newsId, 2));
        }
        // Releases every Jzvd player so playback stops with the activity.
        Jzvd.releaseAllVideos();
    }
}
