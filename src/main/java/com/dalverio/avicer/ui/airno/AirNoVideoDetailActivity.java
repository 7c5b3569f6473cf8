/*
 * Shows one video item, identified by the "commonId" intent extra. It plays the video in a JZ
 * video player, fills a header view with the item's details and related items, and lists the
 * item's comments in a paged adapter below. initView fires the view-count, detail, related-items
 * and first comment-page requests. Later actions such as like, favorite, share, comment and reply
 * check that the detail has loaded and passed audit, and most require a non-zero userId before
 * calling the API and updating local state. Comments with pictures upload each picture first and
 * post once the collected URL count matches the picker's list.
 */
package com.dalverio.avicer.ui.airno;

import android.app.Dialog;
import android.content.Context;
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
import com.dalverio.avicer.ui.airno.view.AirNoVideoDetailHeaderView;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentImageAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.adapter.ReportNewsAdapter;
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

public class AirNoVideoDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.video_player)
    MyJZVideoPlayerStandard mVideoPlayer;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;

    /**
     * Set only when a like toggle on the video succeeds; onDestroy posts an UpdateLikeEvent only
     * when this is true.
     */
    private boolean isUpdateLike;
    /**
     * Wall-clock milliseconds recorded by the sensor listener when the orientation band flips; a
     * new time is stored only if more than 500 ms have passed since the stored one.
     */
    public long lastAutoFullscreenTime = 0;
    /**
     * Orientation band last seen by the sensor listener; it stays unchanged while the device lies
     * flat or sits exactly on a band edge.
     */
    private boolean isLandscape = false;
    private SensorManager mSensorManager;
    private JZAutoFullscreen1Listener mSensorEventListener;
    private CommentAdapter mCommentAdapter;
    /**
     * Id of the shown video, read from the "commonId" extra with a default of 0; every detail,
     * like, favorite, comment and report request for the video sends it.
     */
    private long newsId;
    private BottomSheetDialog bottomSheetDialog;
    /**
     * The picture strip and its adapter always point at the comment input dialog opened most
     * recently, because onActivityResult adds picked images to whatever mUploadImageAdapter holds
     * at that moment.
     */
    private RecyclerView rv_cover_image;
    private CommentImageAdapter mUploadImageAdapter;
    /**
     * Uploaded picture URLs for the comment being sent; it is replaced with an empty array before
     * each send and after each create-comment request, whatever the outcome.
     */
    private JsonArray imageJson = new JsonArray();
    /**
     * Stays null until getNewsDetail succeeds with data, which is why each action on the video
     * first checks it and shows a loading toast.
     */
    private NewsInfo mNewsInfo;
    /**
     * When true, the comment list is scrolled so that the first comment sits at the top after
     * comments or related items load; it is set from the intent and again after a successful
     * comment.
     */
    private boolean isComment;
    protected StateView mStateView;
    protected AirNoVideoDetailHeaderView mHeaderView;
    private TextView tv_reply_amount;
    private PowerfulRecyclerView rv_replycomment;
    private TextView tv_attention;
    /**
     * Parent comment of the open reply dialog; getReplyCommentData reads it to know which thread
     * to page.
     */
    private CommentInfo replycommentInfo;
    private CommentAdapter mReplyCommentAdapter;
    /**
     * Paging offset sent as skipCount, shared by the main list and the reply list. The main list's
     * load-more listener recomputes it from its own data size before each request, so resets made
     * for replies do not shift the main list's next page.
     */
    private int mSkipCount;
    private BottomSheetDialog reportDialog;
    /**
     * Report reasons shown in the report dialog, rebuilt by initReportData.
     */
    private ArrayList<NewsReportInfo> newsReportInfos;
    private ReportNewsAdapter mReportNewsAdapter;
    private BottomSheetDialog reportEditDialog;
    private BottomSheetDialog bottomReplyDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void initParam() {
        // Both extras fall back to defaults when absent: id 0 and no auto-scroll to comments.
        newsId = getIntent().getLongExtra("commonId", 0);
        isComment = getIntent().getBooleanExtra("isComment", false);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setDarkMode(this);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        // Counts a view for this item; the response is ignored and the call runs before any detail
        // has loaded.
        execute(getApi().AddVideoCount(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object text) {

            }
        });
        // The state view covers fl_content with the loading page until getNewsDetail either shows
        // content or switches to the retry page.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorEventListener = new JZAutoFullscreen1Listener();

        mCommentAdapter = new CommentAdapter(this);
        // The adapter is bound first so the header, empty view and load-more setup below attach to
        // mRvComment.
        mCommentAdapter.bindToRecyclerView(mRvComment);

        mHeaderView = new AirNoVideoDetailHeaderView(this);

        // The header takes adapter position 0, so the first comment is at position 1; every
        // scrollToPosition(1) in this class relies on that.
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.setEnableLoadMore(true);
        // Next page offset equals the comments already loaded; for example, after one full page of
        // 20 the request asks for items 20 to 39.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            mSkipCount = mCommentAdapter.getData().size();
            getCommentData();
        }, mRvComment);
        mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
        // With this flag the header stays visible above the empty layout when the item has no
        // comments.
        mCommentAdapter.setHeaderAndEmpty(true);

        mVideoPlayer.setAllControlsVisiblity(View.GONE, View.GONE, View.VISIBLE,
                View.GONE, View.VISIBLE, View.VISIBLE, View.GONE);
        mVideoPlayer.titleTextView.setVisibility(View.GONE);

        // Retry reloads the detail and the related items only; the comment list keeps whatever it
        // already has.
        mStateView.setOnRetryClickListener(() -> {
            getNewsDetail();
            getNewsMore();
        });

        // Share button inside the player: it needs the detail loaded and audit status 1, but
        // unlike the toolbar share it does not check login, and it passes the player's isPlay flag
        // through.
        mVideoPlayer.setOnShareClick(isPlay -> {
            if (mNewsInfo == null) {
                show("加载中");
                return;
            }
            if (mNewsInfo.getAuditStatus() != 1) {
                ToastUtils.toast("该视频未通过审核");
                return;
            }
            new ShareNewsUtil(mContext,true).show(32, mNewsInfo.getId(), isPlay);
        });
        // Like on a list comment needs a login and updates only after the server answers; reply
        // opens the full-screen thread dialog for that comment.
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
        // Report reasons are built before any report dialog can open; the three loads below run
        // independently, so comments may arrive before mNewsInfo is set.
        initReportData();
        getNewsDetail();
        getNewsMore();
        getCommentData();
    }

    /**
     * Opens a full-screen dialog showing the parent comment with its follow, like and reply
     * controls, and the first page of its replies below. Storing the comment in replycommentInfo
     * lets getReplyCommentData, commentReply and the follow callback work on this thread.
     */
    private void showReplyDialog(CommentInfo commentInfo) {
        replycommentInfo = commentInfo;
        Dialog bottomDialog = new Dialog(this, R.style.share_dialog);
        View contentView = View.inflate(this, R.layout.dialog_videoreply, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCancelable(true);
        WindowManager.LayoutParams params = bottomDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        bottomDialog.getWindow().setAttributes(params);
        bottomDialog.show();
        tv_attention = contentView.findViewById(R.id.tv_attention);
        // The follow button is hidden on the user's own comment; userId is narrowed to int for the
        // comparison.
        if (commentInfo.getUserId() == (int) userId) {
            tv_attention.setVisibility(View.GONE);
        }
        // The label and color show the author's current follow state; attendOrCancelRecUser flips
        // both after a successful request.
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
        LinearLayout ll_avatar = contentView.findViewById(R.id.ll_avatar);
        ll_avatar.setOnClickListener(v -> {
            // The profile page opens only for a positive author id, so comments without an author
            // record do nothing on tap.
            if (commentInfo.getAuthorInfo().getAuthorId() > 0) {
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", commentInfo.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);
            }
        });
        ImageView iv_v = contentView.findViewById(R.id.iv_v);
        // Identity codes 1 to 8 each pick a badge drawable, and several codes share one; any other
        // code leaves the badge background unset.
        if (commentInfo.getAuthorInfo().getUserIdentity() == 1) {
            iv_v.setBackgroundResource(R.drawable.v1);
        } else if (commentInfo.getAuthorInfo().getUserIdentity() == 2) {
            iv_v.setBackgroundResource(R.drawable.v3);
        } else if (commentInfo.getAuthorInfo().getUserIdentity() == 3) {
            iv_v.setBackgroundResource(R.drawable.v6);
        } else if (commentInfo.getAuthorInfo().getUserIdentity() == 4) {
            iv_v.setBackgroundResource(R.drawable.v4);
        } else if (commentInfo.getAuthorInfo().getUserIdentity() == 5) {
            iv_v.setBackgroundResource(R.drawable.v5);
        }else if (commentInfo.getAuthorInfo().getUserIdentity() == 6) {
            iv_v.setBackgroundResource(R.drawable.v2);
        }else if (commentInfo.getAuthorInfo().getUserIdentity() == 7) {
            iv_v.setBackgroundResource(R.drawable.v2);
        }else if (commentInfo.getAuthorInfo().getUserIdentity() == 8) {
            iv_v.setBackgroundResource(R.drawable.v3);
        }
        ImageView iv_back = contentView.findViewById(R.id.iv_back);
        QMUIRoundButton btn_host = contentView.findViewById(R.id.btn_host);
        btn_host.setVisibility(View.VISIBLE);
        ImageView iv_like = contentView.findViewById(R.id.iv_like);
        TextView tv_like_count = contentView.findViewById(R.id.tv_like_count);
        ImageView iv_like2 = contentView.findViewById(R.id.iv_like2);
        TextView tv_like_count2 = contentView.findViewById(R.id.tv_like_count2);
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        tv_content.setText(commentInfo.getContent());
        // Both like rows show the same count and pressed state, and both click handlers below keep
        // them in step.
        tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
        tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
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
        rv_replycomment = contentView.findViewById(R.id.rv_comment);
        // A new reply adapter is made for each dialog, so replies from an earlier thread never
        // show in this one.
        mReplyCommentAdapter = new CommentAdapter(this);
        mReplyCommentAdapter.bindToRecyclerView(rv_replycomment);

        // The offset is reset so the reply response takes the first-page branch and replaces the
        // adapter data.
        mSkipCount = 0;
        getReplyCommentData();
        // Likes on replies use type 1, which toggles the reply's local state only after the server
        // answers. Replying to a reply sends that reply's long common id as commonId and its id as
        // replyToCommentId.
        mReplyCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                likeComment(mReplyCommentAdapter.getData().get(position), 1);
            }
            if (view.getId() == R.id.btn_reply) {
                showReplySheetDialog(mReplyCommentAdapter.getData().get(position).getLongCommonId(),
                        mReplyCommentAdapter.getData().get(position).getId());
            }
        });
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        TextView tv_time = contentView.findViewById(R.id.tv_time);
        tv_reply_amount = contentView.findViewById(R.id.tv_reply_amount);
        tv_name.setText(commentInfo.getAuthorInfo().getName());
        tv_time.setText(commentInfo.getBeforeTime());
        iv_back.setOnClickListener(v -> bottomDialog.dismiss());
        LinearLayout ll_comment_like = contentView.findViewById(R.id.ll_comment_like);
        LinearLayout ll_comment = contentView.findViewById(R.id.ll_comment);
        LinearLayout ll_comment_like2 = contentView.findViewById(R.id.ll_comment_like2);
        // This like row toggles the parent's state and both rows before the request; for example,
        // 4 likes and not liked becomes 5 shown in the main color. likeComment with type 2 then
        // changes nothing on success.
        ll_comment_like.setOnClickListener(v -> {
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            if (commentInfo.isIsLikeNum() == false) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));

                commentInfo.setIsLikeNum(true);
            } else {
                commentInfo.setPraiseCount((commentInfo.getPraiseCount() - 1));
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            }
            likeComment(commentInfo, 2);
        });
        // Replying to the parent itself sends its id as commonId and 0 as replyToCommentId.
        ll_comment.setOnClickListener(v -> {
            showReplySheetDialog(commentInfo.getId(), 0);
        });
        // The second like row sends the request first, then applies the same local toggle to both
        // rows as the first row does.
        ll_comment_like2.setOnClickListener(v -> {
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            likeComment(commentInfo, 2);
            if (commentInfo.isIsLikeNum() == false) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));

                commentInfo.setIsLikeNum(true);
            } else {
                commentInfo.setPraiseCount((commentInfo.getPraiseCount() - 1));
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));

                tv_like_count2.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like2.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count2.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            }
        });
    }

    /**
     * Loads one page of up to 20 replies to the stored parent comment, with comment type 3. It
     * does nothing when no thread dialog has been opened.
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
                // The first page replaces the reply list and sets the reply-count label from the
                // size of that page; later pages are appended.
                if (mSkipCount == 0) {
                    if (tv_reply_amount != null)
                        tv_reply_amount.setText(commentAllInfo.getItems().size() + "条回复");
                    mReplyCommentAdapter.setInfo(replycommentInfo);
                    mReplyCommentAdapter.setNewData(commentAllInfo.getItems());
                } else {
                    mReplyCommentAdapter.addData(commentAllInfo.getItems());
                }
                // A page shorter than 20 marks the end of the list; exactly 20 leaves loading
                // open, so a thread of exactly 20 needs one more, empty response to end.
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

    /**
     * Builds a fresh list of eight report reasons; createFeedback calls it again after a
     * successful report, so earlier selections are dropped.
     */
    private void initReportData() {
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

    /**
     * Fetches the video detail, then fills the header, starts playback and sets the like, comment
     * and favorite indicators. The content page is shown even when data is null, and in that case
     * mNewsInfo stays null so the action guards keep refusing.
     */
    private void getNewsDetail() {
        execute(getApi().getFlightVideo(newsId), new Callback<NewsInfo>(this, Callback.Type.LOADING_NO) {
            @Override
            protected void onSuccess(NewsInfo data) {
                mStateView.showContent();
                mNewsInfo = data;
                if (data != null) {
                    mHeaderView.setDetail(data);
                    playVideo(data.getVideoPath(), data);
                    // Zero counts hide their badge instead of showing "0"; for example, a praise
                    // count of 3 shows "3", and a count of 0 hides the view.
                    if (mNewsInfo.getPraiseCount() == 0) {
                        mTvLikeCount.setVisibility(View.GONE);
                    } else {
                        mTvLikeCount.setVisibility(View.VISIBLE);
                        mTvLikeCount.setText(mNewsInfo.getPraiseCount() + "");
                    }
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(String.valueOf(data.getCommentCount()));

                    if (data.getCommentCount() == 0) {
                        mTvCommentCount.setVisibility(View.GONE);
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
                // Any failure switches to the retry page.
                mStateView.showRetry();
            }
        });
    }

    private void attendOrCancel() {

    }

    /**
     * The same request both follows and unfollows the comment's author; on success the local
     * following flag flips and tv_attention, from the latest thread dialog, is relabeled to match.
     */
    private void attendOrCancelRecUser(CommentInfo commentInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", commentInfo.getAuthorInfo().getAuthorId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {
                if (commentInfo.getAuthorInfo().isFollowing() == false) {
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

    private void shareTriggeriAsync() {
        execute(getApi().shareTriggeriAsync(), new Callback<Object>() {
            @Override
            protected void onSuccess(Object data) {

            }
        });
    }

    /**
     * Requests items related to this video (type 32) and hands them to the header. The header's
     * height changes once they arrive, so when the screen was opened for comments the list is
     * scrolled again here.
     */
    private void getNewsMore() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 32);
        jsonObject.addProperty("id", newsId);
        execute(getApi().morLikeThis(createParams(jsonObject)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo data) {
                if (data != null) {
                    mHeaderView.setMoreInfo(data.getItems());
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        // scrollToPositionWithOffset(1, 0) pins the first comment, position 1
                        // after the header, to the top edge instead of just bringing it into view.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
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
     * Uses the first cover image as the player thumbnail, so data must carry at least one cover.
     * Media type 1 sets the player's isMusic flag before setUp, and startVideo begins playback at
     * once.
     */
    private void playVideo(String videoPath, NewsInfo data) {
        GlideUtils.load1(mContext, data.getCoverImages().get(0), mVideoPlayer.thumbImageView,
                R.mipmap.ic_place_315_210);
        if (data.getMediaType() == 1) {
            mVideoPlayer.isMusic = true;
        }
        mVideoPlayer.setUp(videoPath, data.getName(), 0);
        mVideoPlayer.startVideo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed here and added again in onResume, so orientation readings arrive
        // only while the screen is in the foreground.
        mSensorManager.unregisterListener(mSensorEventListener);//解绑
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The accelerometer feeds JZAutoFullscreen1Listener, which turns each reading into a
        // rotation angle.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(mSensorEventListener, sensor, 3);  // 3 = SENSOR_DELAY_NORMAL
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself, the activity stays open; otherwise the screen
        // closes through postVideoEvent.
        if (Jzvd.backPress()) {
            return;
        }
        postVideoEvent(true);
    }

    /**
     * Both the back key and the back icon end here; isBack is not read and the activity simply
     * finishes.
     */
    protected void postVideoEvent(boolean isBack) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
            }
        }
        // Request code 100 comes from the image pickers in both comment dialogs; the chosen media
        // go to the upload adapter of the dialog opened last, and the strip is shown.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            mUploadImageAdapter.addData(selectList);
            if (rv_cover_image != null) {
                rv_cover_image.setVisibility(View.VISIBLE);
            }

            int i = mUploadImageAdapter.getData().size();
        }
    }

    /**
     * Opens the comment box for the video itself. The sheet is built once and kept; on a later
     * open, the picture strip and adapter fields are re-read from the kept sheet, because
     * showReplySheetDialog may have pointed them at a reply dialog.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {
            View contentView = View.inflate(this, R.layout.dialog_news_comment, null);
            EditText et_content = contentView.findViewById(R.id.et_content);
            TextView tv_send = contentView.findViewById(R.id.tv_send);
            ImageView iv_rich_image = contentView.findViewById(R.id.iv_rich_image);
            TextView tv_rich_image = contentView.findViewById(R.id.tv_rich_image);
            rv_cover_image = contentView.findViewById(R.id.rv_cover_image);//上传的图片集合
            rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mUploadImageAdapter = new CommentImageAdapter();
            mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
            mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Tapping a child view on a thumbnail removes that picture from the pending
                // comment.
                adapter.remove(position);
            });
            // Both the label and the icon open the same picker: compressed images with no
            // cropping, limited to 3 minus what is already picked, so with 1 picked up to 2 more
            // can be chosen. Results return through onActivityResult with code 100.
            tv_rich_image.setOnClickListener(v -> {
                PictureSelector.create(AirNoVideoDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100)
                        .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .synOrAsy(false)
                        .forResult(100);
            });
            iv_rich_image.setOnClickListener(v -> {
                PictureSelector.create(AirNoVideoDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩
                        .minimumCompressSize(100)
                        .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                        .imageSpanCount(3)
                        .enableCrop(false)
                        .freeStyleCropEnabled(false)
                        .withAspectRatio(1, 1)// 裁剪比例
                        .synOrAsy(false)
                        .forResult(100);
            });
            // Empty text is rejected before the login check. The text is cleared and imageJson
            // reset before sending; with pictures each one not marked isAdd is uploaded, and the
            // last upload posts the comment, while with none the comment posts at once.
            tv_send.setOnClickListener(v -> {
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
                int arraySize = mUploadImageAdapter.getData().size();
                imageJson = new JsonArray();
                if (arraySize > 0) {
                    loadingDialog();
                    for (int j = 0; j < arraySize; j++) {
                        if (!mUploadImageAdapter.getData().get(j).isAdd()) {
                            uploadCoverImage(mUploadImageAdapter.getData().get(j), content, -1, 0);
                        }
                    }
                } else {
                    commentNewsInfo(content);
                }
            });
            // Focus is requested after show so the input is active as soon as the sheet appears.
            bottomSheetDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(contentView);
            bottomSheetDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
        } else {
            // The kept sheet's strip and its adapter become the targets for onActivityResult
            // again.
            rv_cover_image = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_cover_image);
            mUploadImageAdapter = (CommentImageAdapter) rv_cover_image.getAdapter();
            bottomSheetDialog.show();
        }
    }

    /**
     * Opens a fresh reply input each time, built like the video comment sheet. It replaces the
     * shared picture strip fields so picked images land in this dialog. Sending closes the dialog
     * first, then uploads pictures or posts the reply to commonId with replyToCommentId.
     */
    private void showReplySheetDialog(long commonId, long replyToCommentId) {
        View contentView = View.inflate(this, R.layout.dialog_news_comment, null);
        EditText et_content = contentView.findViewById(R.id.et_content);
        TextView tv_send = contentView.findViewById(R.id.tv_send);
        ImageView iv_rich_image = contentView.findViewById(R.id.iv_rich_image);
        TextView tv_rich_image = contentView.findViewById(R.id.tv_rich_image);
        rv_cover_image = contentView.findViewById(R.id.rv_cover_image);//上传的图片集合
        rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
        });
        tv_rich_image.setOnClickListener(v -> {
            PictureSelector.create(AirNoVideoDetailActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)// 是否压缩
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)// 裁剪比例
                    .synOrAsy(false)
                    .forResult(100);
        });
        iv_rich_image.setOnClickListener(v -> {
            PictureSelector.create(AirNoVideoDetailActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)// 是否压缩
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)// 裁剪比例
                    .synOrAsy(false)
                    .forResult(100);
        });
        tv_send.setOnClickListener(v -> {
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
            bottomReplyDialog.dismiss();
            int arraySize = mUploadImageAdapter.getData().size();
            imageJson = new JsonArray();
            if (arraySize > 0) {
                loadingDialog();
                for (int j = 0; j < arraySize; j++) {
                    if (!mUploadImageAdapter.getData().get(j).isAdd()) {
                        uploadCoverImage(mUploadImageAdapter.getData().get(j), content, commonId, replyToCommentId);
                    }
                }
            } else {
                commentReply(content, commonId, replyToCommentId);
            }
        });
        bottomReplyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(contentView);
        bottomReplyDialog.show();
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
    }

    /**
     * Adds one picture's URL to imageJson, uploading it first when it is local. Uploads finish in
     * any order, and whichever call brings the count up to the adapter's size posts the comment;
     * for example, with three pictures the third success makes 3 == 3. A commonId of -1 selects a
     * comment on the video, any other value a reply.
     */
    private void uploadCoverImage(LocalMedia localMedia, String content, long commonId, long replyToCommentId) {
        if (localMedia.isNet()) {
            // An image that is already remote adds its path without an upload, and sends the
            // comment only once every picked image has a URL.
            imageJson.add(localMedia.getCompressPath());
            // The comment is posted only when every picture has a URL; before that this call just
            // records its own.
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (commonId == -1) {
                    commentNewsInfo(content);
                } else {
                    commentReply(content, commonId, replyToCommentId);
                }
            }
        } else {
            // The compressed file is sent as a multipart part named "file" with an image/jpg type;
            // the picker runs with compression on, which supplies the compressed path.
            File file = new File(localMedia.getCompressPath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

            execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String data) {
                    // A null URL or an error hides the loading dialog, and since the count can no
                    // longer reach the adapter size, the comment is not posted.
                    if (data != null) {
                        imageJson.add(data);
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (commonId == -1) {
                                commentNewsInfo(content);
                            } else {
                                commentReply(content, commonId, replyToCommentId);
                            }
                        }
                    } else {
                        hidden();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    hidden();
                }
            });
        }
    }

    /**
     * Posts a reply (comment type 3) with the gathered picture URLs. On success it reloads the
     * first page of the open thread; success and failure both clear the URLs and pictures so the
     * next reply starts empty.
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
                mSkipCount = 0;
                getReplyCommentData();
                isComment = true;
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
     * Posts a comment on the video (comment type 32). On success it reloads the first page of the
     * main list, closes the kept sheet and sets isComment so the list scrolls to the first
     * comment; either outcome clears the pending pictures.
     */
    private void commentNewsInfo(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 32);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("content", content);
        jsonObject.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                show("评论成功");
                mSkipCount = 0;
                getCommentData();
                bottomSheetDialog.dismiss();
                isComment = true;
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
     * Toggles the like on a main-list comment, with position as the index into the adapter's data.
     * Liked state and count change only after the server answers, then the whole list redraws.
     */
    private void likeComment(int position) {
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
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
     * Type 1, used for replies, toggles the reply's local state on success, redraws the reply list
     * and reloads the main list at the current offset. Type 2, used for the parent comment, relies
     * on the caller's own toggle, so success changes nothing here.
     */
    private void likeComment(CommentInfo commentInfo, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                if (type == 1) {
                    if (commentInfo.isIsLikeNum()) {
                        commentInfo.setIsLikeNum(false);
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    } else {
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                        commentInfo.setIsLikeNum(true);
                    }
                    mReplyCommentAdapter.notifyDataSetChanged();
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
     * The same like endpoint toggles the video's like (type 32). On success the local flag and
     * count flip, for example liked with 3 becomes unliked with 2, and the icon and count badge
     * are redrawn, with the badge hidden at 0.
     */
    private void likeNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 32);
        jsonObject.addProperty("commonId", newsId);
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                isUpdateLike = true;
                if (mNewsInfo.isLiked()) {
                    mNewsInfo.setLiked(false);
                    show("已取消点赞");
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() - 1);

                } else {
                    mNewsInfo.setLiked(true);
                    show("点赞成功");
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() + 1);
                }
                if (mNewsInfo.isLiked()) {
                    iv_like.setImageResource(R.mipmap.ic_base_like1);
                } else {
                    iv_like.setImageResource(R.mipmap.ic_base_like);
                }
                if (mNewsInfo.getPraiseCount() == 0) {
                    mTvLikeCount.setVisibility(View.GONE);
                } else {
                    mTvLikeCount.setVisibility(View.VISIBLE);
                    mTvLikeCount.setText(mNewsInfo.getPraiseCount() + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * The same favorite request adds or removes the favorite; the local flag flips only on
     * success, and the icon follows the new flag.
     */
    private void collectNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("favoriteType", 32);
        jsonObject.addProperty("commonId", newsId);
        execute(getApi().updateFavorite(createParams(jsonObject)), new Callback<Object>(this) {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mNewsInfo cannot be null here when isUpdateLike is set, because a like can only be sent
        // after the detail loaded; the event carries the final liked state, count and id.
        if (isUpdateLike) {
            EventBus.getDefault().post(new UpdateLikeEvent(mNewsInfo.isLiked(), mNewsInfo.getPraiseCount(), newsId, 2));
        }
        // Frees the player after the activity is torn down.
        Jzvd.releaseAllVideos();
    }

    /**
     * Toolbar and bottom-bar clicks. Every action on the video first checks, in this order, that
     * the detail has loaded and that audit status is 1; favorite, share and like then also require
     * a login. Opening the comment box does not, because sending checks login instead.
     */
    @OnClick({R.id.iv_back, R.id.fl_comment_icon, R.id.iv_like, R.id.iv_share, R.id.iv_collect, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }
                showSheetDialog();
                break;
            case R.id.iv_collect:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();
                break;
            case R.id.iv_share:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                new ShareNewsUtil(mContext,true).show(32, mNewsInfo.getId(), true);
                break;
            case R.id.iv_like:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该视频未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                likeNewsInfo();
                break;
            case R.id.iv_back:
                postVideoEvent(true);
                break;
            case R.id.fl_comment_icon:
                // Jumps to the first comment, which sits at position 1 behind the header.
                mRvComment.scrollToPosition(1);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
                break;
            default:
                break;
        }
    }

    /**
     * Loads one page of up to 20 comments on the video (comment type 32) from mSkipCount. The
     * first page replaces the list, gives the adapter mNewsInfo and scrolls to comments when
     * isComment is set; later pages are appended.
     */
    private void getCommentData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 32);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");
        execute(getApi().commentList(createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                if (mSkipCount == 0) {
                    LogUtils.e(commentAllInfo);
                    LogUtils.e(newsId);
                    mCommentAdapter.setInfo(mNewsInfo);
                    mCommentAdapter.setNewData(commentAllInfo.getItems());
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    }
                } else {
                    mCommentAdapter.addData(commentAllInfo.getItems());
                }
                // A short page ends paging; a full page of 20 leaves load-more open for the next
                // scroll.
                if (commentAllInfo.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only a failed later page is marked as a load-more failure; a failed first page
                // leaves the list as it was.
                if (mSkipCount > 0) {
                    mCommentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Turns accelerometer readings into a rotation angle from 0 to 359 and sorts it into portrait
     * or landscape bands, storing the band in isLandscape.
     */
    public class JZAutoFullscreen1Listener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x1 = event.values[0];
            float y1 = event.values[1];
            float z1 = event.values[2];
            // Axes are negated before the angle is computed; in upright portrait the raw y is
            // about +9.8, so y becomes -9.8.
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            int degrees = -1;
            // The angle is computed only when the sideways part of gravity is at least half of the
            // z part, so a phone lying flat (x and y near 0, z near 9.8) keeps degrees at -1 and
            // matches no band.
            float left = x * x + y * y;
            // skip when the device lies nearly flat
            if (left * 4 >= z * z) {
                float ac = (float) Math.atan2(-y, x);
                // For upright portrait, atan2(9.8, 0) is 90°, which gives 0; a raw x of +9.8 gives
                // atan2(0, -9.8) = 180°, so -90, normalized to 270.
                degrees = 90 - Math.round(ac * (float) (180 / Math.PI));
                // normalize to 0 - 359 range
                while (degrees >= 360) {
                    degrees -= 360;
                }
                while (degrees < 0) {
                    degrees += 360;
                }
            }
            // Bands 45–135 and 225–315 count as landscape, 135–225 and 315–45 as portrait. Exact
            // edges, 0 and -1 fall in no band and leave isLandscape as it was.
            if (degrees > 45 && degrees < 135) {
                if (!isLandscape) {
                    if (System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                        lastAutoFullscreenTime = System.currentTimeMillis();
                    }
                }
                isLandscape = true;
            } else if (degrees > 135 && degrees < 225) {
                if (isLandscape) {
                    if (System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                        lastAutoFullscreenTime = System.currentTimeMillis();
                    }
                }
                isLandscape = false;
            } else if (degrees > 225 && degrees < 315) {
                if (!isLandscape) {
                    if (System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                        lastAutoFullscreenTime = System.currentTimeMillis();
                    }
                }
                isLandscape = true;
            } else if ((degrees > 315 && degrees < 360) || (degrees > 0 && degrees < 45)) {
                if (isLandscape) {
                    if (System.currentTimeMillis() - lastAutoFullscreenTime > 500) {
                        lastAutoFullscreenTime = System.currentTimeMillis();
                    }
                }
                isLandscape = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    /**
     * Builds a report dialog listing the eight reasons. The adapter keeps the reader's choices in
     * mSelectNewsReportInfos, and its edit hook opens the free-text report dialog.
     */
    private void showReportDialog() {
        View contentView = View.inflate(this, R.layout.dialog_news_report, null);
        RecyclerView rv_report = contentView.findViewById(R.id.rv_report);
        TextView tv_finish = contentView.findViewById(R.id.tv_finish);
        rv_report.setLayoutManager(new LinearLayoutManager(this));
        mReportNewsAdapter = new ReportNewsAdapter();
        mReportNewsAdapter.bindToRecyclerView(rv_report);
        mReportNewsAdapter.setNewData(newsReportInfos);
        mReportNewsAdapter.setOnReportEdit(() -> {
            showReportEditDialog();
        });
        tv_finish.setOnClickListener(v -> {
            // Submitting needs at least one reason; the choices are joined with a trailing comma
            // each, so two picks A and B send "A,B,".
            int size = mReportNewsAdapter.mSelectNewsReportInfos.size();
            if (size == 0) {
                show("请至少选择一项举报");
                return;
            }
            String content = "";
            for (int i = 0; i < size; i++) {
                content = content + mReportNewsAdapter.mSelectNewsReportInfos.get(i).getContent() + ",";
            }
            createFeedback(content);
        });
        reportDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        reportDialog.setContentView(contentView);
        reportDialog.show();
    }

    /**
     * The free-text report dialog is built once and shown again on later calls; sending rejects
     * empty text, clears the field and files the text as the report content.
     */
    private void showReportEditDialog() {
        if (reportEditDialog == null) {
            View contentView = View.inflate(this, R.layout.dialog_news_report_edit, null);
            EditText et_content = contentView.findViewById(R.id.et_content);
            TextView tv_send = contentView.findViewById(R.id.tv_send);
            tv_send.setOnClickListener(v -> {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    show("吐槽的内容不能为空！");
                    return;
                }
                et_content.setText("");
                createFeedback(content);
            });
            reportEditDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            reportEditDialog.setContentView(contentView);
            reportEditDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();

            ImageView iv_back = contentView.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(v -> {
                reportEditDialog.dismiss();
            });
        } else {
            reportEditDialog.show();
        }
    }

    /**
     * Files a report on this video (reportType 1, resourceType 32), asking for a login first.
     * Success rebuilds the reasons and clears the selection; onComplete then closes whichever
     * report dialogs exist before the base handler runs.
     */
    private void createFeedback(String content) {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("reportType", 1);
        jsonObject.addProperty("resourceId", newsId);
        jsonObject.addProperty("resourceType", 32);
        jsonObject.addProperty("content", content);
        execute(getApi().createFeedback(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object data) {
                initReportData();
                mReportNewsAdapter.setNewData(newsReportInfos);
                mReportNewsAdapter.mSelectNewsReportInfos.clear();
                show("举报成功！");
            }

            @Override
            public void onComplete() {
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

}
