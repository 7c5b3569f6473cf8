/*
 * Shows one news article with its comment thread and lets the user like, favorite, share and
 * comment on it, reply to comments and attach up to three images. initView wires the comment list
 * with the article header on top, then requests the article and its related articles. The article
 * callback fills the toolbar and asks for the first comment page. The main list and the reply list
 * share one paging offset, mSkipCount. Both comment sheets share rv_cover_image,
 * mUploadImageAdapter and imageJson with the upload chain: images are uploaded one at a time,
 * their server paths collect in imageJson, and the comment is posted once that count matches the
 * adapter's size.
 */
package com.dalverio.avicer.ui.news;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.lookimage.ImagePreview;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.model.news.NewsAllInfo;
import com.dalverio.avicer.model.news.NewsInfo;
import com.dalverio.avicer.model.news.NewsReportInfo;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentImageAdapter;
import com.dalverio.avicer.ui.comment.CommentPicAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.adapter.ReportNewsAdapter;
import com.dalverio.avicer.ui.news.widget.NewsDetailHeaderView;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.CircleTextImage;
import com.dalverio.avicer.ui.view.dialog.CommentReplyDialog;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.ui.view.qmui.QMUIRoundButton;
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

/**
 * 资讯详情
 */
public class NewsDetailActivity extends BaseNoMvpActivity {
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.tv_top_time)
    TextView mTvTopTime;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.ll_user)
    RelativeLayout mLlUser;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_avatar1)
    CircleTextImage mIvAvatar1;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    /**
     * Holds the article body and related-article list; it is added as the comment adapter's
     * header, so comments start at adapter position 1.
     */
    protected NewsDetailHeaderView mHeaderView;
    protected StateView mStateView;
    /**
     * Built on the first showSheetDialog call and reused afterwards, so its view and its own image
     * adapter persist between openings.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Replaced by a new instance on every showReplySheetDialog call; the send handler dismisses
     * whichever instance is current.
     */
    private BottomSheetDialog bottomReplyDialog;
    private BottomSheetDialog reportEditDialog;
    private BottomSheetDialog reportDialog;
    /**
     * Offset of the next comment page, moved in steps of 20. getCommentData and
     * getReplyCommentData both read it, and both post methods reset it to 0. Example: a first page
     * of 20 comments followed by load-more raises it to 20.
     */
    private int mSkipCount;
    private NewsInfo mNewsInfo;
    /**
     * Article id from the "commonId" extra; it defaults to 0 when the extra is missing.
     */
    private long newsId;
    /**
     * Server paths of the images for the comment being sent. It is reset before each send, after
     * each post and when a sheet is cancelled. The post fires when its size equals the image
     * adapter's size.
     */
    private JsonArray imageJson = new JsonArray();
    /**
     * Caps the images per comment. The picker allows this minus the images already chosen: with 1
     * chosen, it allows 2.
     */
    private int selectImageAmount = 3;
    /**
     * This field and mUploadImageAdapter point at the image strip of the most recently built or
     * shown comment sheet. onActivityResult, uploadCoverImage and the post callbacks all act on
     * that strip.
     */
    private RecyclerView rv_cover_image;
    private CommentImageAdapter mUploadImageAdapter;
    /**
     * This flag and isLiked start from the article returned by getNewsDetail. They are flipped
     * only in the success callbacks of collectNewsInfo and likeNewsInfo.
     */
    private boolean isFavorited;
    private boolean isLiked;
    private CommentAdapter mCommentAdapter;
    /**
     * True when the screen was opened from a comment entry point. The first comment page and the
     * related-article response then scroll the list to the first comment.
     */
    private boolean isComment;
    /**
     * Reply list of the latest reply dialog; showReplyDialog builds a new one on every call.
     */
    private CommentAdapter mReplyCommentAdapter;
    private PowerfulRecyclerView rv_replycomment;
    /**
     * Follow label of the latest reply dialog; attendOrCancelRecUser updates this instance.
     */
    private TextView tv_attention;
    /**
     * Comment whose replies getReplyCommentData loads. It is null until the first reply dialog
     * opens, and until then that method does nothing.
     */
    private CommentInfo replycommentInfo;
    /**
     * Reply count label of the latest reply dialog. It is null before any reply dialog exists,
     * which is why getReplyCommentData checks it.
     */
    private TextView tv_reply_amount;
    private ReportNewsAdapter mReportNewsAdapter;
    private ArrayList<NewsReportInfo> newsReportInfos;
    @Override
    protected void initParam() {
        // Reads the launch extras. A missing "commonId" gives 0, and a missing "isComment" gives
        // false.
        newsId = getIntent().getLongExtra("commonId", 0);
        isComment = getIntent().getBooleanExtra("isComment", false);
        isAutoSize = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected void initView() {

        // Pads the header by the status bar height so its content sits below the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(NewsDetailActivity.this);

        // The state view covers the content area and starts on the loading page. The retry page
        // appears when getNewsDetail fails.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();

        //评论列表
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setHasStableIds(true);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        // In the main list, the like control needs a non-zero userId, otherwise LoginActivity
        // opens. The reply control opens the full-screen reply dialog for that comment. position
        // is used directly as an index into getData().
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
        //头部
        mHeaderView = new NewsDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);
        // A page shorter than 20 means there is nothing more to load. Example: with mSkipCount 0
        // and 15 comments loaded, 15 < 20 ends loading. With 20 loaded, mSkipCount becomes 20 and
        // the next page is requested.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            if (mCommentAdapter.getData().size() < mSkipCount + 20) {
                mCommentAdapter.loadMoreEnd();
                return;
            }
            mSkipCount = mSkipCount + 20;
            getCommentData();
        }, mRvComment);
        mCommentAdapter.setHeaderAndEmpty(true);

        // Retry repeats both initial requests. The state view returns to content only when
        // getNewsDetail succeeds with a non-null article.
        mStateView.setOnRetryClickListener(() -> {
            getNewsDetail();
            getNewsMore();
        });
        int headHeight = (int) getResources().getDimension(R.dimen.px88);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        // Runs only when the scroll state changes, not on every scrolled pixel. The destroyed
        // check keeps the listener from touching views after the activity is gone.
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (NewsDetailActivity.this.isDestroyed()) {
                    return;
                }
                int position1 = layoutManager.findFirstVisibleItemPosition();
                View mFirstVisiableView = layoutManager.findViewByPosition(position1);
                // Estimates the scrolled distance as the first visible position times that row's
                // height, minus its top, which treats earlier rows as having the same height.
                // Example: the header is at position 0 with top -120 and headHeight is 88, so 120
                // > 88 shows the author bar and hides the title.
                int mScrolled = position1 * mFirstVisiableView.getHeight() - mFirstVisiableView.getTop();
                mLlUser.setVisibility(mScrolled > headHeight ? View.VISIBLE : View.GONE);
                mTvTitle.setVisibility(mScrolled > headHeight ? View.GONE : View.VISIBLE);
            }
        });

        initReportData();

        // 加载详情
        getNewsDetail();
        getNewsMore();
    }

    /**
     * Opens a full-screen dialog for one comment, showing its images, author, follow state, like
     * state and replies. The comment is stored in replycommentInfo first because
     * getReplyCommentData and the reply callbacks read that field. Like controls, reply list
     * clicks and the comment body all feed into likeComment and showReplySheetDialog.
     */
    private void showReplyDialog(CommentInfo commentInfo) {
        replycommentInfo = commentInfo;
        final Dialog dialog = new Dialog(this, R.style.share_dialog);
        View view = View.inflate(this, R.layout.dialog_newsreply, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // Setting both window dimensions to MATCH_PARENT makes the dialog cover the whole screen.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
        RecyclerView rv_old_image = view.findViewById(R.id.rv_oldComment);
        rv_old_image.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommentPicAdapter commentImageAdapter = new CommentPicAdapter();
        commentImageAdapter.bindToRecyclerView(rv_old_image);
        // The image row is shown only when the comment has at least one image. Tapping an image
        // opens ImagePreview at that index over the comment's full image list.
        if (commentInfo.getCommentImages() != null && commentInfo.getCommentImages().size() > 0) {
            commentImageAdapter.setNewData(commentInfo.getCommentImages());
            rv_old_image.setVisibility(View.VISIBLE);
            commentImageAdapter.setOnItemClickListener((adapter, view1, position) -> ImagePreview.getInstance()
                    .setContext(mContext)
                    .setIndex(position)
                    .setImageList(commentInfo.getCommentImages())
                    .setEnableClickClose(true)
                    .setEnableDragClose(true)
                    .setShowCloseButton(true)
                    .setCloseIconResId(R.drawable.ic_action_close)
                    .setShowDownButton(true)
                    .setDownIconResId(R.drawable.icon_download_new)
                    .setShowIndicator(true)
                    .setErrorPlaceHolder(R.drawable.load_failed)
                    .start());
        }else{
            rv_old_image.setVisibility(View.GONE);
        }
        tv_attention = view.findViewById(R.id.tv_attention);
        // The follow label is hidden on the user's own comment. The check compares the comment's
        // user id with userId cast to int.
        if (commentInfo.getUserId()==(int) userId){
            tv_attention.setVisibility(View.GONE);
        }
        if (commentInfo.getAuthorInfo().isFollowing()) {
            tv_attention.setText("已关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_attention.setText("关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
        }
        tv_attention.setOnClickListener(v -> attendOrCancelRecUser(commentInfo));
        LinearLayout ll_avatar = view.findViewById(R.id.ll_avatar);
        ll_avatar.setOnClickListener(v -> {
            // Only a positive author id opens that author's DynamicActivity; other ids do nothing.
            if (commentInfo.getAuthorInfo().getAuthorId()>0){
                Intent intent = new Intent(mContext, DynamicActivity.class);
                intent.putExtra("otherUserId", commentInfo.getAuthorInfo().getAuthorId());
                mContext.startActivity(intent);
            }
        });
        ImageView iv_v = view.findViewById(R.id.iv_v);
        // Identity values 1 to 6 each choose a badge drawable. Any other value leaves iv_v's
        // background as the layout set it.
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
        } else if (commentInfo.getAuthorInfo().getUserIdentity() == 6) {
            iv_v.setBackgroundResource(R.drawable.v2);
        }
        ImageView iv_back = view.findViewById(R.id.iv_back);
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);
        QMUIRoundButton btn_host = view.findViewById(R.id.btn_host);
        btn_host.setVisibility(View.VISIBLE);
        // The dialog has two like displays, the iv_like/tv_like_count pair and the "2" pair. Every
        // like change below updates both so they stay identical.
        ImageView iv_like = view.findViewById(R.id.iv_like);
        TextView tv_like_count = view.findViewById(R.id.tv_like_count);
        ImageView iv_likeT = view.findViewById(R.id.iv_like2);
        TextView tv_like_countT = view.findViewById(R.id.tv_like_count2);
        TextView tv_content = view.findViewById(R.id.tv_content);
        tv_content.setText(commentInfo.getContent());
        GlideUtils.loadHead(this, commentInfo.getAuthorInfo().getHeadimgurl(), iv_avatar);
        tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
        tv_like_countT.setText(String.valueOf(commentInfo.getPraiseCount()));
        if (commentInfo.isIsLikeNum()) {
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
            tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_main));
            iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
            iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_press);
        } else {
            tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_45black));
            iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
            iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_normal);
        }
        // Each dialog gets a new reply adapter. Replies to replycommentInfo are then requested
        // with the shared mSkipCount offset.
        rv_replycomment = view.findViewById(R.id.rv_comment);
        mReplyCommentAdapter = new CommentAdapter(this);
        mReplyCommentAdapter.bindToRecyclerView(rv_replycomment);
        getReplyCommentData();
        // Liking a reply uses type 1: the reply's like state changes only after the server
        // succeeds, and then both lists refresh. Replying to a reply passes the reply's
        // getLongCommonId as commonId and its id as replyToCommentId.
        mReplyCommentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                likeComment(mReplyCommentAdapter.getData().get(position), 1);
            }
            if (view1.getId() == R.id.btn_reply) {
                showReplySheetDialog(mReplyCommentAdapter.getData().get(position).getLongCommonId(), mReplyCommentAdapter.getData().get(position).getId());
            }
        });
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_time = view.findViewById(R.id.tv_time);
        tv_reply_amount = view.findViewById(R.id.tv_reply_amount);
        tv_name.setText(commentInfo.getAuthorInfo().getName());
        tv_time.setText(commentInfo.getBeforeTime());
        iv_back.setOnClickListener(v -> dialog.dismiss());
        LinearLayout ll_comment_like = view.findViewById(R.id.ll_comment_like);
        LinearLayout ll_comment = view.findViewById(R.id.ll_comment);
        LinearLayout ll_comment_likeT = view.findViewById(R.id.ll_comment_like2);
        // Updates the count, icons and flag on both displays right away, then sends the request.
        // Type 2 makes likeComment's success callback leave the model alone, so the toggle is
        // applied once. Example: 5 likes, not liked, becomes 6 likes, liked.
        ll_comment_like.setOnClickListener(v -> {
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            if (commentInfo.isIsLikeNum()) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_countT.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            } else {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_countT.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(true);
            }
            likeComment(commentInfo, 2);
        });
        // Same toggle as the first like control, acting on the same commentInfo and both displays.
        ll_comment_likeT.setOnClickListener(v -> {
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            likeComment(commentInfo, 2);
            if (commentInfo.isIsLikeNum()) {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_45black));
                iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_normal);
                tv_like_countT.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(false);
            } else {
                commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                tv_like_count.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_like.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_count.setText(String.valueOf(commentInfo.getPraiseCount()));
                tv_like_countT.setTextColor(mContext.getResources().getColor(R.color.color_main));
                iv_likeT.setBackgroundResource(R.mipmap.ic_like_small_press);
                tv_like_countT.setText(String.valueOf(commentInfo.getPraiseCount()));
                commentInfo.setIsLikeNum(true);
            }
        });
        // Tapping the comment body replies to the comment itself: its id is commonId and
        // replyToCommentId is 0.
        ll_comment.setOnClickListener(v -> showReplySheetDialog(commentInfo.getId(), 0));

    }

    /**
     * Toggles following the comment's author. isFollowing and the tv_attention text and colour
     * change only after the server succeeds.
     */
    private void attendOrCancelRecUser(CommentInfo commentInfo) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", commentInfo.getAuthorInfo().getAuthorId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object o) {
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
     * Sends a like toggle for one comment. Only type 1 changes the model in the success callback,
     * and it then refreshes the reply list and re-requests the main comment page at the current
     * mSkipCount. Type 2 callers have already changed the model themselves.
     */
    private void likeComment(CommentInfo commentInfo, int type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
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
     * Loads one page of replies to replycommentInfo. At offset 0 it replaces the list and writes
     * the reply count from that page's size, so the count shows at most 20. Later pages are
     * appended.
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
                if (mSkipCount == 0) {
                    if (tv_reply_amount != null) {
                        tv_reply_amount.setText(commentAllInfo.getItems().size() + "条回复");
                    }
                    mReplyCommentAdapter.setInfo(replycommentInfo);
                    mReplyCommentAdapter.setNewData(commentAllInfo.getItems());
                } else {
                    mReplyCommentAdapter.addData(commentAllInfo.getItems());
                }
                // A page shorter than 20 marks the end of the reply list; a full page leaves
                // load-more enabled.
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
     * Opens a new comment sheet that replies with the given commonId and replyToCommentId. It
     * takes over the shared image strip fields and uses the same picker request code, 100, as the
     * article sheet. onActivityResult therefore adds picked images to this sheet.
     */
    private void showReplySheetDialog(long commonId, long replyToCommentId) {
        View view = View.inflate(this, R.layout.dialog_news_comment, null);
        EditText et_content = view.findViewById(R.id.et_content);
        TextView tv_send = view.findViewById(R.id.tv_send);
        ImageView iv_rich_image = view.findViewById(R.id.iv_rich_image);
        TextView tv_rich_image = view.findViewById(R.id.tv_rich_image);
        // rv_cover_image and mUploadImageAdapter are fields shared with showSheetDialog. Whichever
        // comment sheet was built or shown last owns them, and onActivityResult adds picked images
        // to that sheet.
        rv_cover_image = view.findViewById(R.id.rv_cover_image);
        rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        // Tapping a child view of an image item removes that image from the strip.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view1, position) -> adapter.remove(position));
        // Both picker entry points open the same gallery with compression on and no cropping. The
        // selection limit is the remaining slots: 3 minus the images already in the strip.
        tv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(selectImageAmount - mUploadImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));
        iv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(selectImageAmount - mUploadImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));
        // Send requires non-blank trimmed text and then a non-zero userId. It clears the text and
        // dismisses the sheet before anything is uploaded.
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
            // With images, it resets imageJson, shows the loading dialog and uploads each item not
            // flagged isAdd; the upload that makes the counts match posts the reply. Without
            // images, the reply is posted at once with an empty image array.
            int size = mUploadImageAdapter.getData().size();
            imageJson = new JsonArray();
            if (size > 0) {
                loadingDialog();
                for (int i = 0; i < size; i++) {
                    if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                        uploadCoverImage(mUploadImageAdapter.getData().get(i), content, commonId, replyToCommentId);
                    }
                }
            } else {
                commentReply(content, commonId, replyToCommentId);
            }
        });

        bottomReplyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(view);
        bottomReplyDialog.show();
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Cancelling, not every dismissal, empties the image strip and imageJson so the next sheet
        // starts without images.
        bottomReplyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mUploadImageAdapter!=null) {
                    mUploadImageAdapter.setNewData(null);
                }
                imageJson = new JsonArray();
            }
        });
    }

    /**
     * Adds one image path to imageJson and posts the comment once imageJson.size() equals the
     * strip's size. Example: with 3 images, the third path added makes 3 == 3 and triggers the
     * post. A commonId of -1 routes to commentNewsInfo, and any other value routes to
     * commentReply.
     */
    private void uploadCoverImage(LocalMedia localMedia, String content, long commonId, long replyToCommentId) {
        // An isNet item already has a server path in getCompressPath, so it is added without
        // uploading.
        if (localMedia.isNet()) {
            imageJson.add(localMedia.getCompressPath());
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (commonId==-1) {
                    commentNewsInfo(content);
                }else{
                    commentReply(content, commonId, replyToCommentId);
                }
            }
        } else {
            // A local file is sent as a multipart "file" part with type image/jpg. The returned
            // path is appended when the callback arrives, so imageJson follows completion order.
            File file = new File(localMedia.getCompressPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String s) {
                    if (s != null) {
                        imageJson.add(s);
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (commonId==-1) {
                                commentNewsInfo(content);
                            }else{
                                commentReply(content, commonId, replyToCommentId);
                            }
                        }
                    } else {
                        // A null path calls hidden() and stops the chain, because imageJson can no
                        // longer reach the strip size for this send.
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
     * Posts a reply with the collected image paths. On success it resets mSkipCount to 0 and
     * reloads the first reply page. On either outcome it clears imageJson and the image strip.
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
            protected void onSuccess(Object o) {
                show("评论成功");
                mSkipCount = 0;
                getReplyCommentData();
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
                imageJson = new JsonArray();
                mUploadImageAdapter.setNewData(null);
            }
        });
    }

    /**
     * Fills the report reason list with eight fixed reasons, in display order.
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

    //获取资讯详情
    private void getNewsDetail() {
        // On a non-null article it stores mNewsInfo, switches to content, fills the header and
        // toolbar, then asks for the first comment page. A null article leaves the loading page on
        // screen.
        execute(getApi().getArticle(newsId), new Callback<NewsInfo>() {
            @Override
            protected void onSuccess(NewsInfo newsInfo) {
                if (newsInfo != null) {
                    mNewsInfo = newsInfo;

                    mStateView.showContent();
                    mHeaderView.setDetail(newsInfo, () -> {
                    });

                    // The author bar starts hidden; the scroll listener shows it once the list has
                    // scrolled past headHeight.
                    mLlUser.setVisibility(View.GONE);
                    if (newsInfo.getAuthorInfo() != null) {
                        // Without an avatar URL, the image is hidden and a text avatar is shown
                        // instead. It uses the author's name, or a fixed character when the name
                        // is empty.
                        if (!TextUtils.isEmpty(newsInfo.getAuthorInfo().getHeadimgurl())) {
                            GlideUtils.loadRound(mContext, newsInfo.getAuthorInfo().getHeadimgurl(), mIvAvatar);
                        } else {
                            mIvAvatar.setVisibility(View.GONE);
                            mIvAvatar1.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(newsInfo.getAuthorInfo().getName())) {
                                mIvAvatar1.setText4CircleImage("农");
                            } else {
                                mIvAvatar1.setText4CircleImage(newsInfo.getAuthorInfo().getName());
                            }
                        }
                        mTvAuthor.setText(newsInfo.getAuthorInfo().getName());
                        mTvTopTime.setText(newsInfo.getBeforeTime());
                    }
                    //评论数量
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(String.valueOf(newsInfo.getCommentCount()));
                    // The comment count badge is hidden at 0, and the like count badge below
                    // follows the same rule.
                    if (newsInfo.getCommentCount() == 0) {
                        mTvCommentCount.setVisibility(View.GONE);
                    }

                    //点赞数量
                    if (mNewsInfo.getPraiseCount() == 0) {
                        mTvLikeCount.setVisibility(View.GONE);
                    } else {
                        mTvLikeCount.setVisibility(View.VISIBLE);
                        mTvLikeCount.setText(mNewsInfo.getPraiseCount() + "");
                    }
                    //点赞标识
                    isLiked = newsInfo.isLiked();
                    if (isLiked) {
                        iv_like.setImageResource(R.mipmap.ic_base_like1);
                    } else {
                        iv_like.setImageResource(R.mipmap.ic_base_like);
                    }

                    //收藏标识
                    isFavorited = newsInfo.isFavorited();
                    if (newsInfo.isFavorited()) {
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    } else {
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }

                    // Comments are requested only after the article arrives, because the first
                    // comment page passes mNewsInfo to the adapter.
                    getCommentData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Any failure, including connection, timeout, host and service failures, switches
                // to the retry page.
                mStateView.showRetry();
            }
        });
    }

    //获取相关资讯
    private void getNewsMore() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 1);
        jsonObject.addProperty("id", newsId);

        execute(getApi().morLikeThis(createParams(jsonObject)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    mHeaderView.setMoreInfo(newsAllInfo.getItems());
                    //如果是点击评论进入的
                    if (isComment) {
                        //头部占了一个item哦
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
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

    //点赞资讯
    private void likeNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 1);
        jsonObject.addProperty("commonId", newsId);

        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (isLiked) {
                    isLiked = false;
                    show("已取消点赞");
                    iv_like.setImageResource(R.mipmap.ic_base_like);
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() - 1);//点赞数量减一
                } else {
                    isLiked = true;
                    show("点赞成功");
                    iv_like.setImageResource(R.mipmap.ic_base_like1);
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() + 1);//点赞数量加一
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

    // 点赞评论
    private void likeComment(int position) {
        // The CommentInfo is captured when the request is sent, so the success callback updates
        // that object even if the list was reloaded in the meantime.
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("likeType", 3);
        jsonObject.addProperty("commonId", commentInfo.getId());

        execute(getApi().commentLike(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (commentInfo.isIsLikeNum()) {
                    commentInfo.setIsLikeNum(false);
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() - 1);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount() + 1);
                    commentInfo.setIsLikeNum(true);
                    mCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // 收藏资讯
    private void collectNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("favoriteType", 1);
        jsonObject.addProperty("commonId", newsId);

        execute(getApi().updateFavorite(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (isFavorited) {
                    isFavorited = false;
                    show("已取消收藏");
                    mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                } else {
                    isFavorited = true;
                    show("收藏成功");
                    mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    // 加载评论
    private void getCommentData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 1);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");
        execute(getApi().commentList(createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                if (mSkipCount == 0) {
                    if (isComment) {
                        //头部占了一个item哦
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    mCommentAdapter.setInfo(mNewsInfo);
                    mCommentAdapter.setNewData(commentAllInfo.getItems());
                } else {
                    mCommentAdapter.addData(commentAllInfo.getItems());
                }

                if (commentAllInfo.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed load-more rolls the offset back so a retry asks for the same page.
                // Example: a failure at 40 sets it back to 20. A failure at offset 0 changes
                // nothing.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The no-comment empty view is installed only once, on the first completed comment
                // request.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the code both comment sheets give the picker.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < mSelectList.size(); i++) {
            }

        }
        // 图片选择结果
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
            // Picked media goes into whichever strip the shared fields point to, meaning the sheet
            // that was built or shown last, and that strip is made visible.
            mUploadImageAdapter.addData(mSelectList);
            if (rv_cover_image != null) {
                rv_cover_image.setVisibility(View.VISIBLE);
            }
            mUploadImageAdapter.getData().size();
        }

    }

    /**
     * Every action except back needs the article to be loaded, otherwise a loading toast appears.
     * It also needs getAuditStatus() to equal 1, otherwise a not-approved toast appears. Collect
     * and like also need a non-zero userId, otherwise LoginActivity opens. Commenting checks login
     * only when sending.
     */
    @OnClick({R.id.fl_comment_icon, R.id.iv_back, R.id.iv_collect, R.id.iv_share, R.id.iv_like, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_comment_icon:
                if (mNewsInfo == null) {
                    show("加载中");
                }else {
                    if (mNewsInfo.getAuditStatus() == 1) {
                        //头部占了一个item哦
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(1, 0);
                    } else {
                        ToastUtils.toast("该资讯未通过审核");
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect:
                if (mNewsInfo == null) {
                    show("加载中");
                }else {
                    if (mNewsInfo.getAuditStatus() == 1) {
                        if (userId == 0) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        collectNewsInfo();
                    } else {
                        ToastUtils.toast("该资讯未通过审核");
                    }
                }
                break;
            case R.id.iv_share:
                if (mNewsInfo == null) {
                    show("加载中");
                }else {
                    if (mNewsInfo.getAuditStatus() == 1) {
                        new ShareNewsUtil(mContext, true).show(1, mNewsInfo.getId(), true);
                    } else {
                        ToastUtils.toast("该资讯未通过审核");
                    }
                }
                break;
            case R.id.iv_like:
                if (mNewsInfo == null) {
                    show("加载中");
                }else {
                    if (mNewsInfo.getAuditStatus() == 1) {
                        if (userId == 0) {
                            startActivity(LoginActivity.class);
                            return;
                        }
                        likeNewsInfo();
                    } else {
                        ToastUtils.toast("该资讯未通过审核");
                    }
                }
                break;

            case R.id.ll_comment:
                if (mNewsInfo == null) {
                    show("加载中");
                }else {
                    if (mNewsInfo.getAuditStatus() == 1) {
                        showSheetDialog();
                    } else {
                        ToastUtils.toast("该资讯未通过审核");
                    }
                }
                break;
        }
    }

    /**
     * Builds the article comment sheet on the first call and reuses it afterwards. A reply sheet
     * may have taken the shared image fields since then, so reopening points rv_cover_image and
     * mUploadImageAdapter back at this sheet's own strip and adapter before showing it. It sends
     * with commonId -1 and replyToCommentId 0, which routes uploads to commentNewsInfo.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {
            View view = View.inflate(this, R.layout.dialog_news_comment, null);
            EditText et_content = view.findViewById(R.id.et_content);
            TextView tv_send = view.findViewById(R.id.tv_send);
            ImageView iv_rich_image = view.findViewById(R.id.iv_rich_image);
            TextView tv_rich_image = view.findViewById(R.id.tv_rich_image);
            rv_cover_image = view.findViewById(R.id.rv_cover_image);
            rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mUploadImageAdapter = new CommentImageAdapter();
            mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
            mUploadImageAdapter.setOnItemChildClickListener((adapter, view1, position) -> adapter.remove(position));
            tv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(selectImageAmount - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100));
            iv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(selectImageAmount - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100));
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
                // Unlike the reply sheet, this sheet stays open while sending; commentNewsInfo
                // dismisses it only when the post succeeds.
                et_content.setText("");
                int size = mUploadImageAdapter.getData().size();
                imageJson = new JsonArray();
                if (size > 0) {
                    loadingDialog();
                    for (int i = 0; i < size; i++) {
                        if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                            uploadCoverImage(mUploadImageAdapter.getData().get(i), content, -1, 0);
                        }
                    }
                } else {
                    commentNewsInfo(content);
                }
            });

            bottomSheetDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();

            bottomSheetDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mUploadImageAdapter!=null) {
                        mUploadImageAdapter.setNewData(null);
                    }
                    imageJson = new JsonArray();
                }
            });

        } else {
            // The sheet still holds its original view, so the strip and its adapter are found
            // again through the dialog.
            rv_cover_image = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_cover_image);
            mUploadImageAdapter = (CommentImageAdapter) rv_cover_image.getAdapter();
            bottomSheetDialog.show();
        }
    }

    //资讯评论
    private void commentNewsInfo(String content) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", 1);
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("content", content);
        jsonObject.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                show("评论成功");
                mSkipCount = 0;
                getCommentData();
                bottomSheetDialog.dismiss();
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

    //关注
    private void attendOrCancel() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mNewsInfo.getAuthorInfo().getAuthorId());
        execute(getApi().attendOrCancel(createParams(jsonObject)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object o) {
                if (mNewsInfo.getAuthorInfo().isFollowing()) {
                    mNewsInfo.getAuthorInfo().setFollowing(false);
                    show("已取消关注");
                } else {
                    mNewsInfo.getAuthorInfo().setFollowing(true);
                    show("关注成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // 分享触发后台计数
    private void shareTriggeriAsync() {
        // The response is ignored; only the base Callback's error handling applies.
        execute(getApi().shareTriggeriAsync(), new Callback<Object>() {
            @Override
            protected void onSuccess(Object o) {
            }
        });
    }
}
