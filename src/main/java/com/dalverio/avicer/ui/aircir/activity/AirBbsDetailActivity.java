/*
 * Shows a forum post's detail page with a paged comment list under a post header. initView sets up
 * the loading state view, the comment adapter, load-more paging and a scroll listener, then calls
 * getNewsDetail. That request either hands type-1 posts to the video detail activity and finishes,
 * or fills the header and top bar and then loads the first comment page through getCommentData.
 * Every button except back waits for airCirTopicListInfo to be non-null, and like, collect and
 * reply also need a non-zero userId. mSkipCount is the paging offset shared by the load-more
 * listener, getCommentData's callbacks and the comment dialog's refresh.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalverio.avicer.R;
import com.dalverio.avicer.base.AppConfig;
import com.dalverio.avicer.base.BaseNoMvpActivity;
import com.dalverio.avicer.http.Callback;
import com.dalverio.avicer.http.OkUtil;
import com.dalverio.avicer.model.BaseInfo;
import com.dalverio.avicer.model.news.CommentAllInfo;
import com.dalverio.avicer.model.news.CommentInfo;
import com.dalverio.avicer.ui.aircir.bean.AirCirBbsAllInfo;
import com.dalverio.avicer.ui.aircir.header.BbsDetailHeaderView;
import com.dalverio.avicer.ui.comment.CommentAdapter;
import com.dalverio.avicer.ui.comment.CommentDetailListDialog;
import com.dalverio.avicer.ui.comment.CommentInputDialog;
import com.dalverio.avicer.ui.login.LoginActivity;
import com.dalverio.avicer.ui.share.ShareNewsUtil;
import com.dalverio.avicer.ui.view.CircleImageView;
import com.dalverio.avicer.ui.view.powerfulrecyclerview.PowerfulRecyclerView;
import com.dalverio.avicer.utils.GlideUtils;
import com.dalverio.avicer.utils.JsonUtil;
import com.dalverio.avicer.utils.StatusBarUtil;
import com.dalverio.avicer.utils.TimeUtils;
import com.dalverio.avicer.utils.ToastUtils;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;

public class AirBbsDetailActivity extends BaseNoMvpActivity {

    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_user)
    RelativeLayout mLlUser;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_top_time)
    TextView mTvTopTime;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;

    protected StateView mStateView;
    private CommentAdapter mCommentAdapter;
    protected BbsDetailHeaderView mHeaderView;
    private String newsId;
    /**
     * Stays null until getNewsDetail succeeds, which is why onViewClicked checks it before acting.
     * like and collect read and flip its flags.
     */
    private AirCirBbsAllInfo.ListBean airCirTopicListInfo;
    /**
     * Offset of the next comment page. It moves in steps of 20, is stepped back on a failed page
     * and is reset to 0 after a new comment is posted.
     */
    private int mSkipCount;//分页参数
    private BottomSheetDialog bottomSheetDialog, bottomReplyDialog;
    private RecyclerView rv_cover_image;
    private int selectImageAmount = 3;
    private CommentInfo replycommentInfo;
    private PowerfulRecyclerView rv_replycomment;
    private CommentAdapter mReplyCommentAdapter;
    private TextView tv_reply_amount, tv_attention;
    private boolean isFavorited,isLiked;
    /**
     * When true, the first comment page scrolls to position 1, which is the first comment below
     * the header.
     */
    private boolean isComment;
    /**
     * Kept so onActivityResult can pass picked images to the dialog. It is null until ll_comment
     * is first clicked.
     */
    private CommentInputDialog commentInputDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aircir_news_detail;
    }

    @Override
    protected void initParam() {
        // The "Id" extra is the post id used in the detail URL, the like and collect bodies and
        // the comment query. isComment defaults to false when absent.
        newsId = getIntent().getStringExtra("Id");
        isComment = getIntent().getBooleanExtra("isComment", false);
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the head bar clear of the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(this);
        // The loading view stays up until getNewsDetail swaps it for the content or for the retry
        // page.
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.showLoading();
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.setHasStableIds(true);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        mRvComment.setItemAnimator(null);
        // Reply button: without a login it opens LoginActivity. Otherwise it opens a dialog
        // listing replies to the tapped comment.
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btn_reply) {
                if (userId==0){
                    startActivity(LoginActivity.class);
                    return;
                }
                CommentInfo commentInfo = mCommentAdapter.getData().get(position);
                CommentDetailListDialog commentDetailListDialog = new CommentDetailListDialog(mContext, commentInfo);
                commentDetailListDialog.show();
            }
        });
        mHeaderView = new BbsDetailHeaderView(this);
        mCommentAdapter.addHeaderView(mHeaderView);
        // A short page means the server has nothing more. With mSkipCount 0 and 20 items loaded,
        // 20 < 20 is false, so the offset becomes 20 and the next page is fetched. With only 13
        // items, 13 < 20 ends paging.
        mCommentAdapter.setOnLoadMoreListener(() -> {
            if (mCommentAdapter.getData().size() < mSkipCount + 20) {
                mCommentAdapter.loadMoreEnd();
                return;
            }
            mSkipCount += 20;
            getCommentData();

        }, mRvComment);
        // Keeps the post header visible together with the "no comment" empty view.
        mCommentAdapter.setHeaderAndEmpty(true);
        // Retry reloads the detail, not the comments. Comments follow only after the detail
        // succeeds.
        mStateView.setOnRetryClickListener(() -> getNewsDetail());
        int headHeight = (int) getResources().getDimension(R.dimen.px88);
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Skips the visibility update once the activity is destroyed, so finished views
                // are not touched.
                if (isDestroyed()) {
                    return;
                }
                // swap the title for the author bar once the list has scrolled past the head height
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View viewByPosition = layoutManager.findViewByPosition(firstVisibleItemPosition);
                // Estimates the scroll offset by assuming every item above has the same height as
                // the first visible one. For example, position 0 with top -150 gives 150, and
                // position 1 (height 400, top -50) gives 450. It runs only when the scroll state
                // changes.
                int scrolledY = firstVisibleItemPosition * viewByPosition.getHeight() - viewByPosition.getTop();
                mLlUser.setVisibility(scrolledY > headHeight ? View.VISIBLE : View.GONE);
                mTvTitle.setVisibility(scrolledY > headHeight ? View.GONE : View.VISIBLE);
            }
        });
        getNewsDetail();
    }


    private void getNewsDetail() {
        // GET with the post id appended to the path and no query parameters.
        OkUtil.get(AppConfig.URL_BBS_ARTICLE_INFO+"/"+newsId, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Code 0 is success. Any other code, like a network failure, shows the retry page.
                if (info.code==0){
                    airCirTopicListInfo = JsonUtil.fromJson(info.data, AirCirBbsAllInfo.ListBean.class);
                    // Type 1 goes to the video detail activity with the same id, and this page
                    // finishes without loading comments.
                    if (airCirTopicListInfo.getType()==1){
                        Intent intent=new Intent(mContext, AirBbsVideoDetailActivity.class);
                        intent.putExtra("Id",newsId);
                        mContext.startActivity(intent);
                        finish();
                    }else {
                        mStateView.showContent();
                        mHeaderView.setDetail(airCirTopicListInfo);
                        mTvTitle.setText(airCirTopicListInfo.getForumName());
                        GlideUtils.loadRound(mContext, airCirTopicListInfo.getHeadPicture(), mIvAvatar);
                        mTvAuthor.setText(airCirTopicListInfo.getCreator());
                        // createTime must be a numeric string; Long.valueOf throws
                        // NumberFormatException otherwise.
                        mTvTopTime.setText(TimeUtils.getShortTime(Long.valueOf(airCirTopicListInfo.getCreateTime())));

                        // The like and collect icons start from the server's flags and are later
                        // flipped locally by likeNewsInfo and collectNewsInfo.
                        if (airCirTopicListInfo.isAlreadyLike()){
                            mIvLike.setImageResource(R.mipmap.ic_base_like1);
                        }else {
                            mIvLike.setImageResource(R.mipmap.ic_base_like);
                        }

                        if (airCirTopicListInfo.isAlreadyCollection()){
                            mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                        }else {
                            mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                        }

                        // The first comment page is requested only after the detail succeeds.
                        getCommentData();
                    }
                }else {
                    mStateView.showRetry();
                }
            }

            @Override
            public void onFail(String fail) {
                mStateView.showRetry();

            }
        });
    }

    private void getNewsMore() {

    }

    /**
     * Toggles the like: the unlike URL is chosen when already liked, else the like URL, with body
     * {"id": newsId}. The local flag and icon flip only on code 0. Other codes toast the server
     * message, and a network failure changes nothing.
     */
    private void likeNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        String url;
        if (airCirTopicListInfo.isAlreadyLike())url=AppConfig.URL_BBS_ARTICLE_CLIKE;
        else url=AppConfig.URL_BBS_ARTICLE_LIKE;
        OkUtil.postJson(url, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code==0){
                    if (airCirTopicListInfo.isAlreadyLike()) {
                        airCirTopicListInfo.setAlreadyLike(false);
                        show("已取消点赞");
                        mIvLike.setImageResource(R.mipmap.ic_base_like);
                    }else {
                        airCirTopicListInfo.setAlreadyLike(true);
                        show("点赞成功");
                        mIvLike.setImageResource(R.mipmap.ic_base_like1);
                    }
                }else {
                    ToastUtils.toast(info.msg.toString());
                }

            }

            @Override
            public void onFail(String fail) {

            }
        });
    }

    /**
     * Same toggle pattern as likeNewsInfo, for collection: the endpoint is chosen by the current
     * flag, and the flag and icon flip only on code 0.
     */
    private void collectNewsInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        String url;
        if (airCirTopicListInfo.isAlreadyCollection())url=AppConfig.URL_BBS_ARTICLE_CCOLLCET;
        else url=AppConfig.URL_BBS_ARTICLE_COLLCET;

        OkUtil.postJson(url, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code==0){
                    if (airCirTopicListInfo.isAlreadyCollection()) {
                        airCirTopicListInfo.setAlreadyCollection(false);
                        show("已取消收藏");
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }else {
                        airCirTopicListInfo.setAlreadyCollection(true);
                        show("收藏成功");
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    }
                }else {
                    ToastUtils.toast(info.msg.toString());
                }

            }

            @Override
            public void onFail(String fail) {

            }
        });
    }


    /**
     * Fetches one comment page at offset mSkipCount. maxResultCount 20 must match the 20 used by
     * the load-more check, the short-page check below and the offset steps. 41 is the same comment
     * type passed to share and to the comment dialog.
     */
    private void getCommentData() {
        JsonObject params = new JsonObject();
        params.addProperty("commentType", 41);
        params.addProperty("commonId", newsId);
        params.addProperty("skipCount", mSkipCount);
        params.addProperty("maxResultCount", 20);
        params.addProperty("sorting", "");
        execute(getApi().commentsList(createParams(params)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                // The count is shown only when above zero. With zero, the label keeps its current
                // state.
                if (data.getTotalCount() > 0) {
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(data.getTotalCount()+"");
                }
                // Offset 0 replaces the list, as on first load or after posting a comment. Later
                // offsets append.
                if (mSkipCount == 0) {
                    // isComment is never cleared, so this scroll also happens on the refresh after
                    // posting a comment.
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    mCommentAdapter.setNewData(data.getItems());
                } else {
                    mCommentAdapter.addData(data.getItems());
                }

                // Fewer than 20 items means this was the last page.
                if (data.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stepping the offset back makes the next load-more retry the same page. A failed
                // first page changes nothing.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The empty view is attached once, after the first response, so it does not show
                // while the first page is loading.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }

            }
        });
    }

    /**
     * Every button except back ignores taps until the detail has loaded.
     */
    @OnClick({R.id.iv_back, R.id.fl_comment_icon, R.id.iv_collect, R.id.iv_like, R.id.iv_share, R.id.ll_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_comment_icon:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // Brings the first comment, position 1 after the header, to the top of the list.
                mRvComment.scrollToPosition(1);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
                break;
            case R.id.iv_collect:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId==0){
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();
                break;
            case R.id.iv_like:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId==0){
                    startActivity(LoginActivity.class);
                    return;
                }
                likeNewsInfo();
                break;
            case R.id.iv_share:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // Shares with the same type 41 used for comments and the loaded post's id.
                new ShareNewsUtil(mContext, true).show(41, airCirTopicListInfo.getId(), true);
                break;
            case R.id.ll_comment:
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                // A new dialog is made on each tap. After posting, its listener resets the offset
                // and reloads the first page so the new comment appears.
                commentInputDialog = new CommentInputDialog(this);
                commentInputDialog.commonId = newsId;
                commentInputDialog.commentType = 41;
                commentInputDialog.setListener(() -> {
                            mSkipCount = 0;
                            getCommentData();
                        }
                );
                commentInputDialog.showEt();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code the comment dialog's picker passes to forResult.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            commentInputDialog.addImages(PictureSelector.obtainMultipleResult(data));
        }
    }
}
