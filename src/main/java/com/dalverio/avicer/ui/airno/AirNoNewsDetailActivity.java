/*
 * Shows one article, fetched by the id in the intent, as a header view above a paged list of its
 * comments, with toolbar actions to like, favorite, share, comment and jump to the comments.
 * initView sets up the loading page, the comment adapter and its load-more paging, then starts
 * getNewsDetail and getNewsMore in parallel. A successful detail load fills the toolbar and then
 * requests the first comment page. A comment's reply button opens a full-screen dialog that pages
 * that comment's replies through a second adapter. Both comment sheets pick images with
 * PictureSelector, upload them, and post once every URL is in imageJson; the mSkipCount offset is
 * shared by both lists.
 */
package com.dalverio.avicer.ui.airno;

import android.app.Dialog;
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
import com.dalverio.avicer.ui.airno.view.AirNoNewsDetailHeaderView;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentImageAdapter;
import com.dalverio.avicer.ui.comment.CommentPicAdapter;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.mine.activity.DynamicActivity;
import com.dalverio.avicer.ui.news.adapter.ReportNewsAdapter;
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
 * Uses members it does not declare, such as userId, mContext, execute, getApi, createParams, show
 * and startActivity. Every action that needs an account treats userId 0 as not logged in and opens
 * LoginActivity instead.
 */
public class AirNoNewsDetailActivity extends BaseNoMvpActivity {

    /**
     * Holds the article header view as its first row and the comments after it, so row 1 is the
     * first comment.
     */
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Author row in the top bar. It is shown in place of mTvTitle once the list has scrolled past
     * headHeight.
     */
    @BindView(R.id.ll_user)
    RelativeLayout mLlUser;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    /**
     * Text avatar, used instead of mIvAvatar when the author has no head image URL.
     */
    @BindView(R.id.iv_avatar1)
    CircleTextImage mIvAvatar1;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_top_time)
    TextView mTvTopTime;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    /**
     * Null until getNewsDetail succeeds, which is why every toolbar action except back checks it
     * first.
     */
    private NewsInfo mNewsInfo;
    /**
     * Article id from the "commonId" extra, 0 if the extra is absent. It is sent with the detail,
     * related-articles, comment, like, favorite and report requests.
     */
    private long newsId;
    private CommentAdapter mCommentAdapter;
    /**
     * Skip offset for comment paging, read by both getCommentData and getReplyCommentData. A value
     * of 0 makes either one replace its list instead of appending to it.
     */
    private int mSkipCount;
    protected AirNoNewsDetailHeaderView mHeaderView;
    /**
     * When true, the list jumps to the first comment after the first comment page loads and again
     * after the related articles load.
     */
    private boolean isComment;
    /**
     * Local copy of the article's liked state. likeNewsInfo flips it only after the server accepts
     * the request.
     */
    private boolean isLiked;
    /**
     * Local copy of the favorite state. collectNewsInfo flips it only after a successful request.
     */
    private boolean isFavorited;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    protected StateView mStateView;
    private BottomSheetDialog bottomSheetDialog;
    private BottomSheetDialog reportDialog;
    private BottomSheetDialog reportEditDialog;
    private ReportNewsAdapter mReportNewsAdapter;
    /**
     * Report reasons shown in the report sheet. initReportData rebuilds the list from new objects.
     */
    private ArrayList<NewsReportInfo> newsReportInfos;
    private BottomSheetDialog bottomReplyDialog;
    /**
     * URLs of the uploaded comment images, in the order the uploads finish. It is reset before
     * each send and after each post, so images from an earlier send are not attached again.
     */
    private JsonArray imageJson = new JsonArray();
    private int selectImageAmount = 3;
    /**
     * Image adapter of whichever comment sheet was set up or reopened most recently.
     * onActivityResult and the send handlers go through this field.
     */
    private CommentImageAdapter mUploadImageAdapter;
    private RecyclerView rv_cover_image;

    @Override
    protected void initParam() {
        // Falls back to 0 when the launching intent carries no "commonId" extra.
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
        // Puts the status bar height on top of the header as padding, so the header row starts
        // below the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(this);
        mStateView = StateView.inject(mFlContent);
        // The loading page and the network-error page are both layouts swapped into mFlContent by
        // the StateView.
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        // Loading stays up until getNewsDetail succeeds or a failure shows the retry page.
        mStateView.showLoading();
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setHasStableIds(true);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        // The like button needs a login and goes to likeComment. The reply button opens the
        // full-screen reply dialog for the tapped comment.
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
        mHeaderView = new AirNoNewsDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);
        // A page shorter than 20 means there is nothing more to load. For example, with mSkipCount
        // 0 and 15 comments loaded, 15 < 20 ends paging. With exactly 20 loaded, the next request
        // starts at 20.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            if (mCommentAdapter.getData().size() < mSkipCount + 20) {
                mCommentAdapter.loadMoreEnd();
                return;
            }
            // Starts after the comments already shown; the reply dialog resets the shared count.
            mSkipCount = mCommentAdapter.getData().size();
            getCommentData();
        }, mRvComment);
        // Lets the empty view appear under the header instead of replacing it.
        mCommentAdapter.setHeaderAndEmpty(true);
        // The retry page re-runs both initial requests. A successful detail load then reloads the
        // comments.
        mStateView.setOnRetryClickListener(() -> {
            getNewsDetail();
            getNewsMore();
        });
        // Scroll distance, in pixels, after which the top bar switches from the title to the
        // author row.
        int headHeight = (int) getResources().getDimension(R.dimen.px88);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        // Estimates the scrolled distance as the first visible position times that row's height,
        // minus the row's top. For example, header at position 0 with top -300 gives 300. The
        // check runs only when the scroll state changes, not on every pixel moved.
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll callbacks can still arrive after the activity is destroyed. Returning
                // early keeps the listener off finished views.
                if (isDestroyed()) {
                    return;
                }
                int first = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleView = layoutManager.findViewByPosition(first);
                int top = firstVisibleView.getTop();
                int itemHeight = firstVisibleView.getHeight();
                int scrollHeight = first * itemHeight - top;
                mLlUser.setVisibility(scrollHeight > headHeight ? View.VISIBLE : View.GONE);
                mTvTitle.setVisibility(scrollHeight > headHeight ? View.GONE : View.VISIBLE);
            }
        });
        // The reason list must exist before showReportDialog hands it to its adapter.
        initReportData();
        getNewsDetail();
        getNewsMore();
    }


    /**
     * Builds a new full-screen dialog for one comment on each call: its images, author, follow
     * button, two like rows, and the list of its replies. The method replaces the shared fields
     * replycommentInfo, mReplyCommentAdapter, tv_attention and tv_reply_amount, so later callbacks
     * act on the most recently opened dialog.
     */
    private void showReplyDialog(CommentInfo commentInfo) {
        // Must be set before getReplyCommentData runs, because that method returns early while
        // this field is null.
        replycommentInfo = commentInfo;
        Dialog dialog = new Dialog(AirNoNewsDetailActivity.this, R.style.share_dialog);//创建dialog
        View view = View.inflate(AirNoNewsDetailActivity.this, R.layout.dialog_newsreply, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();//获得window窗口的属性
        // MATCH_PARENT for both height and width makes the dialog cover the whole screen.
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置窗口宽度
        dialog.getWindow().setAttributes(lp);
        dialog.show();//显示dialog的方法
        RecyclerView rv_commentImage = view.findViewById(R.id.rv_oldComment);
        rv_commentImage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        CommentPicAdapter commentImageAdapter = new CommentPicAdapter();
        commentImageAdapter.bindToRecyclerView(rv_commentImage);
        // A comment with a null or empty image list hides the image strip entirely.
        if (commentInfo.getCommentImages() != null ) {
            if( commentInfo.getCommentImages().size() > 0 ) {
                commentImageAdapter.setNewData(commentInfo.getCommentImages());
                rv_commentImage.setVisibility(View.VISIBLE);
                //点击放大
                commentImageAdapter.setOnItemClickListener((adapter, view1, position) -> {
                    ImagePreview.getInstance()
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
                            .start();
                });
            } else {
                rv_commentImage.setVisibility(View.GONE);
            }
        } else {
            rv_commentImage.setVisibility(View.GONE);
        }
        tv_attention = (TextView) view.findViewById(R.id.tv_attention);//关注按钮
        // Hides the follow button on the current user's own comment. userId is cast to int for the
        // comparison.
        if (commentInfo.getUserId() == (int) userId) {
            tv_attention.setVisibility(View.GONE);
        }
        // The label and its color mirror the author's following flag. attendOrCancelRecUser
        // updates both after a successful request.
        if (commentInfo.getAuthorInfo().isFollowing()) {
            tv_attention.setText("已关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_45black));
        } else {
            tv_attention.setText("关注");
            tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_main));
        }
        tv_attention.setOnClickListener(view3 -> attendOrCancelRecUser(commentInfo));
        LinearLayout ll_avatar = view.findViewById(R.id.ll_avatar);//头像
        ll_avatar.setOnClickListener(view1 -> {
            // Opens the author's profile only for a positive author id, so comments with no author
            // id do nothing on tap.
            if (commentInfo.getAuthorInfo().getAuthorId() > 0) {
                Intent startIntent = new Intent(mContext, DynamicActivity.class);
                startIntent.putExtra("otherUserId", commentInfo.getAuthorInfo().getAuthorId());
                mContext.startActivity(startIntent);
            }
        });
        ImageView iv_v = view.findViewById(R.id.iv_v);//v
        // Identity values 1 to 6 each select a badge drawable. Any other value leaves the badge
        // view without a background.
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
        ImageView iv_back = view.findViewById(R.id.iv_back);//返回
        ImageView iv_avatar = view.findViewById(R.id.iv_avatar);//头像
        QMUIRoundButton btn_host = view.findViewById(R.id.btn_host);//楼主
        btn_host.setVisibility(View.VISIBLE);
        // The dialog shows the comment's like state in two places; every update below sets both
        // rows together.
        ImageView iv_like = view.findViewById(R.id.iv_like);//点赞
        TextView tv_like_count = view.findViewById(R.id.tv_like_count);
        ImageView iv_like2 = view.findViewById(R.id.iv_like2);//点赞
        TextView tv_like_count2 = view.findViewById(R.id.tv_like_count2);
        TextView tv_content = view.findViewById(R.id.tv_content);//评论内容
        tv_content.setText(commentInfo.getContent());
        GlideUtils.loadHead(AirNoNewsDetailActivity.this, commentInfo.getAuthorInfo().getHeadimgurl(), iv_avatar);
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

        // Each dialog gets its own reply adapter. mSkipCount is reset to 0 so the first reply page
        // replaces the list, and this also resets the main comment list's paging offset.
        rv_replycomment = view.findViewById(R.id.rv_comment);
        mReplyCommentAdapter = new CommentAdapter(this);
        mReplyCommentAdapter.bindToRecyclerView(rv_replycomment);
        mSkipCount = 0;
        getReplyCommentData();
        // Liking a reply uses type 1, which flips the reply only after success. Replying to a
        // reply sends the reply's commonId as the target and the reply's own id as
        // replyToCommentId.
        mReplyCommentAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == R.id.ll_comment_like) {
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                CommentInfo replyInfo = mReplyCommentAdapter.getData().get(position);
                likeComment(replyInfo, 1, null);
            }
            if (view1.getId() == R.id.btn_reply) {
                CommentInfo replyInfo = mReplyCommentAdapter.getData().get(position);
                showReplySheetDialog(replyInfo.getLongCommonId(), replyInfo.getId());
            }
        });
        TextView tv_name = view.findViewById(R.id.tv_name);//名字
        TextView tv_time = view.findViewById(R.id.tv_time);//发表时间
        // Kept in a field so getReplyCommentData can write the reply count into it when a page
        // arrives.
        tv_reply_amount = view.findViewById(R.id.tv_reply_amount);//回复条数
        tv_name.setText(commentInfo.getAuthorInfo().getName());
        tv_time.setText(commentInfo.getBeforeTime());

        //返回
        iv_back.setOnClickListener(view12 -> {
            dialog.dismiss();
        });

        //点赞
        LinearLayout ll_comment_like = view.findViewById(R.id.ll_comment_like);
        LinearLayout ll_comment = view.findViewById(R.id.ll_comment);
        LinearLayout ll_comment_like2 = view.findViewById(R.id.ll_comment_like2);
        // Requires a login before the local flip, so logged-out taps change nothing.
        ll_comment_like.setOnClickListener(view2 -> {
            if (userId == 0) {
                startActivity(LoginActivity.class);
                return;
            }
            // Updates the count and both like rows before the request. likeComment with type 2
            // then leaves the state alone unless the request fails.
            Runnable toggleLike = () -> {
            if (!commentInfo.isIsLikeNum()) {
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
            };
            toggleLike.run();
            likeComment(commentInfo, 2, toggleLike);
        });
        // Same as the first like row, so a failed request takes the flip back here too.
        ll_comment_like2.setOnClickListener(view2 -> ll_comment_like.performClick());
        //发表评论
        ll_comment.setOnClickListener(v -> {
            // Replying to the shown comment itself sends its id as the target and 0 as
            // replyToCommentId.
            showReplySheetDialog(commentInfo.getId(), 0);
        });
    }

    /**
     * The comment whose replies the open dialog lists. getReplyCommentData reads its id and passes
     * it to the reply adapter.
     */
    private CommentInfo replycommentInfo;
    private CommentAdapter mReplyCommentAdapter;
    private TextView tv_reply_amount;
    private PowerfulRecyclerView rv_replycomment;
    /**
     * Sends only the author id, and the same request is used to follow and to unfollow. On success
     * the local following flag is flipped and tv_attention updated. tv_attention belongs to the
     * most recently built reply dialog.
     */
    private void attendOrCancelRecUser(CommentInfo commentInfo) {
        JsonObject object = new JsonObject();
        object.addProperty("id", commentInfo.getAuthorInfo().getAuthorId());//关注的id
        execute(getApi().attendOrCancel(createParams(object)), new Callback<Object>() {
            @Override
            protected void onSuccess(Object object) {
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
    private TextView tv_attention;

    /** rollback, if any, takes back a like the caller flipped before the request, should it fail. */
    private void likeComment(CommentInfo commentInfo, int type, Runnable rollback) {
        JsonObject object = new JsonObject();
        object.addProperty("likeType", 3);
        object.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
                // For a reply liked in the reply list: flip the like flag, adjust the count by
                // one, redraw the reply list, then reload the main comment list at the current
                // mSkipCount offset.
                if (type == 1) {
                    if (commentInfo.isIsLikeNum()) {
                        commentInfo.setIsLikeNum(false);
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount()-1);
                    } else {
                        commentInfo.setPraiseCount(commentInfo.getPraiseCount()+1);
                        commentInfo.setIsLikeNum(true);
                    }
                    mReplyCommentAdapter.notifyDataSetChanged();
                    getCommentData();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (rollback != null) {
                    rollback.run();
                }
            }
        });
    }

    /**
     * Loads a page of 20 replies to replycommentInfo starting at mSkipCount. Offset 0 replaces the
     * list and sets the header count; any other offset appends.
     */
    private void getReplyCommentData() {
        if (replycommentInfo == null) {
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("commentType", 3);
        object.addProperty("commonId", replycommentInfo.getId());
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        object.addProperty("sorting", "");
        execute(getApi().commentList(createParams(object)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                if (mSkipCount == 0) {
                    if (tv_reply_amount != null) {
                        // The label counts the items in this page only, so it reads at most 20.
                        tv_reply_amount.setText(commentAllInfo.getItems().size() + "条回复");
                    }
                    mReplyCommentAdapter.setInfo(replycommentInfo);
                    mReplyCommentAdapter.setNewData(commentAllInfo.getItems());
                } else {
                    mReplyCommentAdapter.addData(commentAllInfo.getItems());
                }
                // A page shorter than 20 marks the reply list as fully loaded.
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
     * Builds a new comment sheet on each call, with its own image strip and adapter stored in
     * rv_cover_image and mUploadImageAdapter. Images picked from this sheet are added here by
     * onActivityResult. commentId and replyToCommentId are passed unchanged to commentReply.
     */
    private void showReplySheetDialog(long commentId, long replyToCommentId) {
        View dialogContent = View.inflate(AirNoNewsDetailActivity.this, R.layout.dialog_news_comment, null);

        EditText et_content = dialogContent.findViewById(R.id.et_content);
        TextView tv_send = dialogContent.findViewById(R.id.tv_send);
        ImageView iv_rich_image = dialogContent.findViewById(R.id.iv_rich_image);
        TextView tv_rich_image = dialogContent.findViewById(R.id.tv_rich_image);
        rv_cover_image = dialogContent.findViewById(R.id.rv_cover_image);
        rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mUploadImageAdapter = new CommentImageAdapter();
        mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
        // Tapping an item's child view removes that image from the pending set.
        mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            adapter.remove(position);
        });
        // Caps the picker at 3 minus the images already chosen; for example, 1 chosen leaves 2.
        // Request code 100 is the one onActivityResult checks.
        tv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .compress(true)
                .minimumCompressSize(100)
                .maxSelectNum(3 - mUploadImageAdapter.getData().size())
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
                .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                .imageSpanCount(3)
                .enableCrop(false)
                .freeStyleCropEnabled(false)
                .withAspectRatio(1, 1)
                .synOrAsy(false)
                .forResult(100));
        // Empty text is rejected before the login check. The text is cleared and the sheet
        // dismissed before any upload starts.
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
            bottomReplyDialog.dismiss();
            imageJson = new JsonArray();
            int size = mUploadImageAdapter.getData().size();
            // Each selected image is uploaded on its own. uploadCoverImage posts the reply once
            // imageJson holds as many URLs as the adapter has items. Items marked isAdd are not
            // uploaded.
            if (size > 0) {
                loadingDialog();
                for (int i = 0; i < size; i++) {
                    if (!mUploadImageAdapter.getData().get(i).isAdd()) {
                        uploadCoverImage(mUploadImageAdapter.getData().get(i), content, commentId, replyToCommentId);
                    }
                }
            } else {
                commentReply(content, commentId, replyToCommentId);
            }
        });
        bottomReplyDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
        bottomReplyDialog.setContentView(dialogContent);
        bottomReplyDialog.show();
        et_content.setFocusableInTouchMode(true);
        et_content.requestFocus();
        // Cancelling drops the picked images and any URLs already collected.
        bottomReplyDialog.setOnCancelListener(dialog -> {
                    if (mUploadImageAdapter != null) {
                        mUploadImageAdapter.setNewData(null);
                    }
                    imageJson = new JsonArray();
                }
        );
    }


    /**
     * 上传封面图
     */
    private void uploadCoverImage(LocalMedia localMedia, String content, long commonId, long replyToCommentId) {
        if (localMedia.isNet()) {
            imageJson.add(localMedia.getCompressPath());
            if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                if (commonId == -1) {
                    commentNewsInfo(content);
                } else {
                    commentReply(content, commonId, replyToCommentId);
                }
            }
        } else {
            File file = new File(localMedia.getCompressPath());
            // Every local file is sent as image/jpg under the form field "file", using its
            // compressed path.
            RequestBody fileRQ = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
            execute(getApi().uploadImage(part), new Callback<String>(this, Callback.Type.LOADING_NO) {
                @Override
                protected void onSuccess(String s) {
                    // A null result hides the loading dialog without posting anything.
                    if (s != null) {
                        imageJson.add(s);
                        if (imageJson.size() == mUploadImageAdapter.getData().size()) {
                            if (commonId == -1) {
                                commentNewsInfo(content);
                            } else {
                                commentReply(content, commonId, replyToCommentId);
                            }
                        }
                    } else hidden();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // A failed upload clears the collected URLs and hides the loading dialog, so
                    // the comment is not posted.
                    imageJson = new JsonArray();
                    hidden();
                }
            });
        }
    }

    /**
     * Posts a reply under comment commentId, with replyToCommentId naming the reply being answered
     * or 0, and the URLs in imageJson. On success the reply list reloads from offset 0 so the new
     * reply shows on the first page.
     */
    private void commentReply(String content, long commentId, long replyToCommentId) {
        JsonObject object = new JsonObject();
        object.addProperty("commentType", 3);//资源
        object.addProperty("commonId", commentId);
        object.addProperty("content", content);//评论内容
        object.addProperty("replyToCommentId", replyToCommentId);//回复评论Id
        object.add("commentImages", imageJson);//评论图片
        execute(getApi().createComment(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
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
     * Builds a new list of eight reason objects. Calling it again after a report replaces any
     * objects the adapter has marked.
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
     * Loads the article. On success it stores mNewsInfo, shows the content, fills the header and
     * toolbar, then requests the first comment page. A null body leaves the loading page up. Any
     * error shows the retry page.
     */
    private void getNewsDetail() {
        execute(getApi().getFlightArticle(newsId), new Callback<NewsInfo>() {
            @Override
            protected void onSuccess(NewsInfo newsInfo) {
                if (newsInfo != null) {
                    mNewsInfo = newsInfo;
                    mStateView.showContent();
                    mHeaderView.setDetail(newsInfo, () -> {});
                    // The author row stays hidden until the scroll listener finds the header
                    // scrolled past.
                    mLlUser.setVisibility(View.GONE);

                    if (newsInfo.getAuthorInfo() != null) {
                        // Uses the head image when a URL is present. Otherwise it shows the text
                        // avatar built from the author's name, or a fixed one-character fallback
                        // when the name is empty.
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
                    // The comment count is hidden when it is zero.
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(String.valueOf(newsInfo.getCommentCount()));
                    if (newsInfo.getCommentCount() == 0) {
                        mTvCommentCount.setVisibility(View.GONE);
                    }

                    mTvLikeCount.setVisibility(View.VISIBLE);
                    mTvLikeCount.setText(newsInfo.getPraiseCount() + "");
                    if (newsInfo.getPraiseCount() == 0) {
                        mTvLikeCount.setVisibility(View.GONE);
                    }
                    isLiked = newsInfo.isLiked();
                    if (isLiked) {
                        iv_like.setImageResource(R.mipmap.ic_base_like1);
                    } else {
                        iv_like.setImageResource(R.mipmap.ic_base_like);
                    }
                    isFavorited = newsInfo.isFavorited();
                    if (newsInfo.isFavorited()) {
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    } else {
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }
                    // Requested only after mNewsInfo is set, because the first comment page passes
                    // it to the adapter through setInfo.
                    getCommentData();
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

    /**
     * Loads related articles into the header. When isComment is set it also jumps to the comments,
     * as the first comment page does, so the jump happens whichever response arrives last.
     */
    private void getNewsMore() {
        JsonObject object = new JsonObject();
        object.addProperty("type", 31);
        object.addProperty("id", newsId);
        execute(getApi().morLikeThis(createParams(object)), new Callback<NewsAllInfo>() {
            @Override
            protected void onSuccess(NewsAllInfo newsAllInfo) {
                if (newsAllInfo != null) {
                    mHeaderView.setMoreInfo(newsAllInfo.getItems());
                    if (isComment) {
                        // Row 1 is the first comment after the header. The offset call pins it to
                        // the top of the list.
                        mRvComment.scrollToPosition(1);
                        ((LinearLayoutManager) mRvComment.getLayoutManager()).scrollToPositionWithOffset(1, 0);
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
     * The same request likes and unlikes. On success the local state and count are flipped, and
     * the count is hidden at zero: for example, a liked article with 1 like shows no count after
     * unliking.
     */
    private void likeNewsInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("likeType", 31);
        object.addProperty("commonId", newsId);
        execute(getApi().commentLike(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
                if (isLiked) {
                    isLiked = false;
                    show("已取消点赞");
                    iv_like.setImageResource(R.mipmap.ic_base_like);
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() - 1);
                } else {
                    isLiked = true;
                    show("点赞成功");
                    mNewsInfo.setPraiseCount(mNewsInfo.getPraiseCount() + 1);
                    iv_like.setImageResource(R.mipmap.ic_base_like1);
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
     * Likes a main-list comment without changing it first. The CommentInfo is captured at tap
     * time, and its flag and count flip only on success.
     */
    private void likeComment(int position) {
        CommentInfo commentInfo = mCommentAdapter.getData().get(position);
        JsonObject object = new JsonObject();
        object.addProperty("likeType", 3);
        object.addProperty("commonId", commentInfo.getId());
        execute(getApi().commentLike(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
                if (commentInfo.isIsLikeNum()) {
                    commentInfo.setIsLikeNum(false);
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount()-1);
                    mCommentAdapter.notifyDataSetChanged();
                } else {
                    commentInfo.setPraiseCount(commentInfo.getPraiseCount()+1);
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

    /**
     * One request toggles the favorite. isFavorited and the icon flip only after success.
     */
    private void collectNewsInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("favoriteType", 31);
        object.addProperty("commonId", newsId);
        execute(getApi().updateFavorite(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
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

    /**
     * Requests 20 comments starting at mSkipCount. Offset 0 replaces the list and, when isComment
     * is set, scrolls to the comments; any other offset appends the page.
     */
    private void getCommentData() {
        JsonObject object = new JsonObject();
        object.addProperty("commentType", 31);
        object.addProperty("commonId", newsId);
        object.addProperty("skipCount", mSkipCount);
        object.addProperty("maxResultCount", 20);
        object.addProperty("sorting", "");
        execute(getApi().commentList(createParams(object)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo commentAllInfo) {
                if (mSkipCount == 0) {
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        ((LinearLayoutManager) mRvComment.getLayoutManager()).scrollToPositionWithOffset(1, 0);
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
                // Puts back the offset a failed load-more advanced. For example, 40 returns to 20
                // and the load-more row shows its failure state. An initial-page failure changes
                // nothing.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The "no comments" view is attached only after the first request completes, so it
                // does not show while comments are still loading.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < images.size(); i++) {
            }
        }
        // Appends the picked images to the adapter currently held in mUploadImageAdapter and shows
        // the strip.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            mUploadImageAdapter.addData(images);
            if (rv_cover_image != null) {
                rv_cover_image.setVisibility(View.VISIBLE);
            }
            mUploadImageAdapter.getData().size();
        }
    }

    /**
     * Builds the top-level comment sheet once and reuses it. On reuse it re-reads the strip and
     * its adapter from the sheet into the shared fields, since a reply sheet may have replaced
     * them. Sending passes commonId -1, so uploadCoverImage routes the post to commentNewsInfo.
     */
    private void showSheetDialog() {
        if (bottomSheetDialog == null) {
            View dialogContent = View.inflate(AirNoNewsDetailActivity.this, R.layout.dialog_news_comment, null);
            EditText et_content = dialogContent.findViewById(R.id.et_content);
            TextView tv_send = dialogContent.findViewById(R.id.tv_send);
            ImageView iv_rich_image = dialogContent.findViewById(R.id.iv_rich_image);
            TextView tv_rich_image = dialogContent.findViewById(R.id.tv_rich_image);
            rv_cover_image = dialogContent.findViewById(R.id.rv_cover_image);
            rv_cover_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            mUploadImageAdapter = new CommentImageAdapter();
            mUploadImageAdapter.bindToRecyclerView(rv_cover_image);
            mUploadImageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                adapter.remove(position);
            });
            tv_rich_image.setOnClickListener(v -> PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .compress(true)
                    .minimumCompressSize(100)
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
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
                    .maxSelectNum(3 - mUploadImageAdapter.getData().size())
                    .imageSpanCount(3)
                    .enableCrop(false)
                    .freeStyleCropEnabled(false)
                    .withAspectRatio(1, 1)
                    .synOrAsy(false)
                    .forResult(100));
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
                // The sheet stays open here; commentNewsInfo dismisses it when the post succeeds.
                et_content.setText("");
                imageJson = new JsonArray();
                int size = mUploadImageAdapter.getData().size();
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
            bottomSheetDialog.setContentView(dialogContent);
            bottomSheetDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();
            bottomSheetDialog.setOnCancelListener(dialog -> {
                        if (mUploadImageAdapter != null) {
                            mUploadImageAdapter.setNewData(null);
                        }
                        imageJson = new JsonArray();
                    }
            );
        } else {
            rv_cover_image = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_cover_image);
            mUploadImageAdapter = (CommentImageAdapter) rv_cover_image.getAdapter();
            bottomSheetDialog.show();
        }
    }

    /**
     * Builds a new report sheet on each call, showing the shared reason list. Finish joins the
     * selected reasons' contents with a comma after each: for example, reasons A and B give
     * "A,B,".
     */
    private void showReportDialog() {
        View dialogContent = View.inflate(AirNoNewsDetailActivity.this, R.layout.dialog_news_report, null);
        RecyclerView rv_report = dialogContent.findViewById(R.id.rv_report);
        TextView tv_finish = dialogContent.findViewById(R.id.tv_finish);

        rv_report.setLayoutManager(new LinearLayoutManager(this));
        mReportNewsAdapter = new ReportNewsAdapter();
        mReportNewsAdapter.bindToRecyclerView(rv_report);

        mReportNewsAdapter.setNewData(newsReportInfos);
        // The adapter's edit callback opens the free-text report sheet.
        mReportNewsAdapter.setOnReportEdit(() -> showReportEditDialog());
        tv_finish.setOnClickListener(view -> {
            int size = mReportNewsAdapter.mSelectNewsReportInfos.size();
            if (size == 0) {
                show("请至少选择一项举报");
                return;
            }
            String contentData = "";
            for (int i = 0; i < size; i++) {
                contentData = contentData + mReportNewsAdapter.mSelectNewsReportInfos.get(i).getContent() + ",";
            }
            createFeedback(contentData);
        });

        reportDialog = new BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme);
        reportDialog.setContentView(dialogContent);
        reportDialog.show();
    }

    /**
     * The free-text report sheet is built once and reused, so its listeners are attached only on
     * the first call. Sending clears the text and reports it as one feedback content string.
     */
    private void showReportEditDialog() {
        if (reportEditDialog == null) {
            View dialogContent = View.inflate(AirNoNewsDetailActivity.this, R.layout.dialog_news_report_edit, null);

            EditText et_content = dialogContent.findViewById(R.id.et_content);
            TextView tv_send = dialogContent.findViewById(R.id.tv_send);

            tv_send.setOnClickListener(view -> {
                String content = et_content.getText().toString().trim();
                if (content.isEmpty()) {
                    show("吐槽的内容不能为空！");
                    return;
                }
                et_content.setText("");
                createFeedback(content);
            });

            reportEditDialog = new CommentReplyDialog(this, R.style.AppBottomSheetDialogTheme);
            reportEditDialog.setContentView(dialogContent);
            reportEditDialog.show();
            et_content.setFocusableInTouchMode(true);
            et_content.requestFocus();

            ImageView iv_back = dialogContent.findViewById(R.id.iv_back);
            iv_back.setOnClickListener(view -> {
                reportEditDialog.dismiss();
            });
        } else {
            reportEditDialog.show();
        }
    }

    /**
     * Files a report on this article with the given content, after a login check. Success rebuilds
     * the reasons and clears the adapter's selection. Both report sheets are dismissed in
     * onComplete.
     */
    private void createFeedback(String content) {
        if (userId == 0) {
            startActivity(LoginActivity.class);
            return;
        }
        JsonObject object = new JsonObject();
        object.addProperty("reportType", 1);
        object.addProperty("resourceId", newsId);
        object.addProperty("resourceType", 31);
        object.addProperty("content", content);
        execute(getApi().createFeedback(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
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

    /**
     * Posts a top-level comment on the article with the URLs in imageJson. Success reloads from
     * offset 0 so the new comment appears, closes the comment sheet and clears the picked images.
     */
    private void commentNewsInfo(String content) {
        JsonObject object = new JsonObject();
        object.addProperty("commentType", 31);
        object.addProperty("commonId", newsId);
        object.addProperty("content", content);//评论内容
        object.add("commentImages", imageJson);
        execute(getApi().createComment(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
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

    /**
     * Toggles following of the article's author, which requires mNewsInfo and its author info. The
     * local flag flips and a message shows only after success.
     */
    private void attendOrCancel() {
        JsonObject object = new JsonObject();
        object.addProperty("id", mNewsInfo.getAuthorInfo().getAuthorId());//关注的id
        execute(getApi().attendOrCancel(createParams(object)), new Callback<Object>(this) {
            @Override
            protected void onSuccess(Object object) {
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

    /**
     * Sends the request and does nothing with the result.
     */
    private void shareTriggeriAsync() {
        execute(getApi().shareTriggeriAsync(), new Callback<Object>() {
            @Override
            protected void onSuccess(Object object) {

            }
        });
    }

    /**
     * Every action except back first requires a loaded article whose audit status is 1. Favorite
     * and like also require a login; share, the comment sheet and the scroll to comments do not.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.fl_comment_icon, R.id.iv_collect, R.id.ll_comment, R.id.iv_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                // Opens the share sheet with the same type value 31 used by the other article
                // requests and the article id as a string.
                new ShareNewsUtil(mContext, true).show(31, mNewsInfo.getId() + "", true);

                break;
            case R.id.iv_collect:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();
                break;
            case R.id.fl_comment_icon:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                // Jumps to row 1, the first comment after the header, pinned to the top of the
                // list.
                mRvComment.scrollToPosition(1);
                ((LinearLayoutManager) mRvComment.getLayoutManager()).scrollToPositionWithOffset(1, 0);
                break;
            case R.id.ll_comment:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                showSheetDialog();
                break;
            case R.id.iv_like:
                if (mNewsInfo == null) {
                    show("加载中");
                    return;
                }
                if (mNewsInfo.getAuditStatus() != 1) {
                    ToastUtils.toast("该资讯未通过审核");
                    return;
                }
                if (userId == 0) {
                    startActivity(LoginActivity.class);
                    return;
                }
                likeNewsInfo();
                break;
            default:
                break;
        }
    }
}
