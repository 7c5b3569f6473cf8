/*
 * Shows one circle post with its paged comments, and lets a signed-in user like, collect, share or
 * comment on it. initView sets up the state view, the comment adapter with its header and the
 * scroll listener, then calls getNewsDetail. Only when that request succeeds does it fill the top
 * bar and call getCommentData, so airCirTopicListInfo is set before comments load or any action
 * button does work. Comments come in pages of 20 at the offset held in mSkipCount. Load-more
 * advances that offset, a failed later page rolls it back, and a new comment resets it. A
 * successful like or new comment sets isOp, so onDestroy posts the updated post on EventBus.
 */
package com.dalverio.avicer.ui.aircir.activity;

import android.content.Intent;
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
import com.dalverio.avicer.ui.aircir.bean.AirCirDynAllInfo;
import com.dalverio.avicer.ui.aircir.header.TopicDetailHeaderView;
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

import org.greenrobot.eventbus.EventBus;

public class AirDynDetailActivity extends BaseNoMvpActivity {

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
    @BindView(R.id.tv_like_count)
    TextView tv_like_count;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.iv_like)
    ImageView mIvLike;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.rv_comment)
    PowerfulRecyclerView mRvComment;
    @BindView(R.id.tv_comment_count)
    TextView mTvCommentCount;
    @BindView(R.id.fl_comment_icon)
    RelativeLayout mFlCommentIcon;
    /**
     * Injected over mFlContent to switch between the loading, retry and content layouts.
     */
    protected StateView mStateView;
    private String newsId;
    protected TopicDetailHeaderView mHeaderView;
    /**
     * Only changes by steps of 20 or a reset to 0, so it always stays a multiple of the page size.
     */
    private int mSkipCount; //跳过多少条
    private CommentAdapter mCommentAdapter;
    /**
     * Parsed from the detail response and null until getNewsDetail succeeds, which is why each
     * action click checks it first.
     */
    private AirCirDynAllInfo.ListBean airCirTopicListInfo;
    /**
     * When true, every first-page comment load scrolls the list straight to the comments.
     */
    private boolean isComment;
    /**
     * Set after a successful like toggle or a posted comment, so onDestroy knows the post object
     * changed.
     */
    private boolean isOp;
    /**
     * Held as a field so onActivityResult can pass picked images to the dialog that requested
     * them.
     */
    private CommentInputDialog commentInputDialog;

    @Override
    protected void initParam() {
        // The same id serves as the detail URL path segment, as the like and collect request id,
        // and as commonId for comments.
        newsId = getIntent().getStringExtra("Id");
        isComment = getIntent().getBooleanExtra("isComment", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aircir_dyn_detail;
    }

    @Override
    protected void initView() {
        // Top padding equal to the status bar height keeps the head bar below the status bar.
        mLlHead.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        StatusBarUtil.setLightMode(this);
        mStateView = StateView.inject(mFlContent);
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        // Loading stays up until getNewsDetail answers with showContent or showRetry.
        mStateView.showLoading();
        //评论列表
        mCommentAdapter = new CommentAdapter(this);
        mCommentAdapter.bindToRecyclerView(mRvComment);
        mCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.btn_reply: {
                    // A userId of 0 sends the user to login instead of opening the reply list.
                    if (userId == 0L) {
                        startActivity(LoginActivity.class);
                        return;
                    }
                    CommentInfo item = mCommentAdapter.getData().get(position);
                    CommentDetailListDialog dialog = new CommentDetailListDialog(mContext, item);
                    dialog.show();
                    break;
                }
            }
        });
        mHeaderView = new TopicDetailHeaderView(this);
        // The header takes adapter position 0, so the first comment sits at position 1, which is
        // where the scrollToPosition(1) calls land.
        mCommentAdapter.addHeaderView(mHeaderView);
        mCommentAdapter.setOnLoadMoreListener(() -> {
            // Fewer items than mSkipCount + 20 means the last page was short, so no more exist.
            // Example: mSkipCount 0 with 15 items gives 15 < 20 and ends; with 20 items mSkipCount
            // becomes 20 and the next request skips 20.
            if (mCommentAdapter.getData().size() < mSkipCount + 20) {
                mCommentAdapter.loadMoreEnd();
                return;
            }
            mSkipCount = mSkipCount + 20;
            getCommentData();
        }, mRvComment);
        // Lets the empty view show below the header, so the post stays visible when it has no
        // comments.
        mCommentAdapter.setHeaderAndEmpty(true);
        // Retry reruns the whole detail load, which in turn chains the comment load.
        mStateView.setOnRetryClickListener(() -> getNewsDetail());

        // Scroll distance threshold: past it the top bar shows the author row, otherwise the
        // title.
        int headHeight = (int) (getResources().getDimension(R.dimen.px88));
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
        mRvComment.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Scroll callbacks can still arrive after the activity is destroyed; bail out
                // then.
                if (isDestroyed()) {
                    return;
                }
                int pos = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(pos);
                int itemHeight = firstVisibleChildView.getHeight();
                // Estimates the scrolled distance from the first visible row, treating rows above
                // it as the same height. Example: pos 0 with top -120 gives 120, which shows the
                // author row if it exceeds headHeight.
                int space = pos * itemHeight - firstVisibleChildView.getTop();
                mLlUser.setVisibility(space > headHeight ? View.VISIBLE : View.GONE);
                mTvTitle.setVisibility(space > headHeight ? View.GONE : View.VISIBLE);
            }
        });
        getNewsDetail();

    }

    //获取文章详情
    private void getNewsDetail() {
        OkUtil.get(AppConfig.URL_BBS_IMAGETXT_INFO + "/" + newsId, null, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                // Code 0 means success; any other code, like a network failure, shows the retry
                // page.
                if (info.code == 0) {
                    mStateView.showContent();
                    airCirTopicListInfo = JsonUtil.fromJson(info.data, AirCirDynAllInfo.ListBean.class);
                    mHeaderView.setDetail(airCirTopicListInfo);
                    //设置头部
                    GlideUtils.loadRound(mContext, airCirTopicListInfo.getHeadPicture(), mIvAvatar);
                    mTvAuthor.setText(airCirTopicListInfo.getCreator());
                    // createTime arrives as a string and must parse as a long for the short time
                    // text.
                    mTvTopTime.setText(TimeUtils.getShortTime(Long.valueOf(airCirTopicListInfo.getCreateTime())));
                    tv_like_count.setText(airCirTopicListInfo.getStars() + "");
                    // The count is only made visible here, never hidden, so zero stars keeps the
                    // layout's own visibility.
                    if (airCirTopicListInfo.getStars() > 0)
                        tv_like_count.setVisibility(View.VISIBLE);
                    if (airCirTopicListInfo.isAlreadyLike()) {
                        mIvLike.setImageResource(R.mipmap.ic_base_like1);
                    } else {
                        mIvLike.setImageResource(R.mipmap.ic_base_like);
                    }
                    if (airCirTopicListInfo.isAlreadyCollection()) {
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    } else {
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    }
                    // Comments load only after the detail, because getCommentData reads the post's
                    // imageTxtType.
                    getCommentData();
                } else {
                    mStateView.showRetry();
                }
            }

            @Override
            public void onFail(String error) {
                mStateView.showRetry();
            }
        });
    }

    private void likeNewsInfo() {
        // Picks the unlike or like URL from the current alreadyLike flag. Only on code 0 does it
        // flip the flag, change stars by one and redraw the icon and count. A failed request
        // changes nothing and shows nothing.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        OkUtil.postJson(airCirTopicListInfo.isAlreadyLike() ? AppConfig.URL_BBS_IMAGETXT_UNLIKE : AppConfig.URL_BBS_IMAGETXT_LIKE, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    isOp = true;
                    if (airCirTopicListInfo.isAlreadyLike()) {
                        airCirTopicListInfo.setAlreadyLike(false);
                        show("已取消点赞");
                        mIvLike.setImageResource(R.mipmap.ic_base_like);
                        airCirTopicListInfo.setStars(airCirTopicListInfo.getStars() - 1);
                    } else {
                        airCirTopicListInfo.setAlreadyLike(true);
                        show("点赞成功");
                        airCirTopicListInfo.setStars(airCirTopicListInfo.getStars() + 1);
                        mIvLike.setImageResource(R.mipmap.ic_base_like1);
                    }
                    tv_like_count.setText(airCirTopicListInfo.getStars() + "");
                    // Unlike this path in getNewsDetail, the count is hidden again at zero.
                    // Example: stars 1, unliked, gives 0, so the count is hidden.
                    if (airCirTopicListInfo.getStars() > 0) {
                        tv_like_count.setVisibility(View.VISIBLE);
                    } else {
                        tv_like_count.setVisibility(View.GONE);
                    }
                } else {
                    // A non-zero code leaves the like state as it was and shows the server's
                    // message.
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }
    //获取评论

    private void getCommentData() {
        // Requests up to 20 comments starting at mSkipCount, through the base class's execute and
        // getApi. commentType comes from the post, so the detail must already be loaded.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("commentType", airCirTopicListInfo.getImageTxtType());
        jsonObject.addProperty("commonId", newsId);
        jsonObject.addProperty("skipCount", mSkipCount);
        jsonObject.addProperty("maxResultCount", 20);
        jsonObject.addProperty("sorting", "");
        execute(getApi().commentsList(createParams(jsonObject)), new Callback<CommentAllInfo>() {
            @Override
            protected void onSuccess(CommentAllInfo data) {
                if (data == null) {
                    return;
                }
                // The counts are only written when the total is positive; at zero, whatever they
                // showed before stays.
                if (data.getTotalCount() > 0) {
                    mTvCommentCount.setVisibility(View.VISIBLE);
                    mTvCommentCount.setText(data.getTotalCount() + "");
                    mHeaderView.tv_amount.setText(data.getTotalCount() + "");
                }
                // The first page replaces the list, including the reload after posting a comment;
                // later pages append.
                if (mSkipCount == 0) {
                    // isComment is never cleared, so this jump to the comments repeats on each
                    // first-page reload.
                    if (isComment) {
                        mRvComment.scrollToPosition(1);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(1, 0);
                    }
                    mCommentAdapter.setNewData(data.getItems());
                } else {
                    mCommentAdapter.addData(data.getItems());
                }
                // A short page ends paging. A full page of exactly 20 lets load-more fire again,
                // and the size check there decides.
                if (data.getItems().size() < 20) {
                    mCommentAdapter.loadMoreEnd();
                } else {
                    mCommentAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed later page steps the offset back by 20 so the next load-more asks for
                // the same page. A failed first page leaves the offset at 0.
                if (mSkipCount > 0) {
                    mSkipCount -= 20;
                    mCommentAdapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // The no-comment view is attached once, after the first request finishes, so it
                // does not appear during the initial load.
                if (mCommentAdapter.getEmptyView() == null) {
                    mCommentAdapter.setEmptyView(R.layout.pager_no_comment);
                }
            }
        });
    }

    //收藏
    private void collectNewsInfo() {
        // Mirrors the like toggle with the un-collect or collect URL chosen from
        // alreadyCollection. The flag and icon flip only on code 0, and isOp is not set.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", newsId);
        OkUtil.postJson(airCirTopicListInfo.isAlreadyCollection() ? AppConfig.URL_BBS_ARTICLE_CCOLLCET : AppConfig.URL_BBS_ARTICLE_COLLCET, jsonObject, new OkUtil.OnDataListener() {
            @Override
            public void onSuccess(BaseInfo info) {
                if (info.code == 0) {
                    if (airCirTopicListInfo.isAlreadyCollection()) {
                        airCirTopicListInfo.setAlreadyCollection(false);
                        show("已取消收藏");
                        mIvCollect.setImageResource(R.mipmap.new_love_tabbar);
                    } else {
                        airCirTopicListInfo.setAlreadyCollection(true);
                        show("收藏成功");
                        mIvCollect.setImageResource(R.mipmap.ic_collect_press);
                    }
                } else {
                    ToastUtils.toast(info.msg.toString());
                }
            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    @OnClick({R.id.iv_back, R.id.ll_comment, R.id.iv_like, R.id.iv_share, R.id.iv_collect, R.id.fl_comment_icon})
    public void onViewClicked(View view) {
        // Share, like, collect and both comment targets wait for the detail to load. Like and
        // collect also require sign-in; the comment paths do not check userId here.
        switch (view.getId()) {
            case R.id.iv_share: {
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                ShareNewsUtil util = new ShareNewsUtil(mContext, true);
                util.show(airCirTopicListInfo.getImageTxtType(), airCirTopicListInfo.getId(), true);
                break;
            }
            case R.id.iv_like: {
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0L) {
                    startActivity(LoginActivity.class);
                    return;
                }
                likeNewsInfo();
                break;
            }
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_collect: {
                if (airCirTopicListInfo == null) {
                    show("加载中");
                    return;
                }
                if (userId == 0L) {
                    startActivity(LoginActivity.class);
                    return;
                }
                collectNewsInfo();
                break;
            }
            case R.id.ll_comment:
            case R.id.fl_comment_icon: {
                // The comment icon jumps to the first comment, while ll_comment opens the input
                // dialog.
                if (view.getId() == R.id.fl_comment_icon) {
                    if (airCirTopicListInfo == null) {
                        show("加载中");
                        return;
                    }
                    mRvComment.scrollToPosition(1);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mRvComment.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(1, 0);
                } else {
                    if (airCirTopicListInfo == null) {
                        show("加载中");
                        return;
                    }

                    commentInputDialog = new CommentInputDialog(this);
                    commentInputDialog.commonId = newsId;
                    commentInputDialog.commentType = airCirTopicListInfo.getImageTxtType();
                    // After a post succeeds, the local comment count goes up by one and the offset
                    // resets to 0, so the first page reloads with the new comment.
                    commentInputDialog.setListener(() -> {
                        isOp = true;
                        airCirTopicListInfo.setCommentCount(airCirTopicListInfo.getCommentCount() + 1);
                        mSkipCount = 0;
                        getCommentData();
                    });
                    commentInputDialog.showEt();
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Posts the post object before teardown, but only when a like or comment changed it here.
        if (isOp && airCirTopicListInfo != null) {
            EventBus.getDefault().post(airCirTopicListInfo);
        }
        super.onDestroy();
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
